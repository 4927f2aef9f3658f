package io.talvilia.client.view.spannablestream;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

/**
 * Builds styled text: append text, style the first occurrence of a piece of it, put it into a
 * TextView.
 */
public class SpannableStream {
    private final SpannableStringBuilder text = new SpannableStringBuilder();

    public static SpannableStream create(Context context) {
        return new SpannableStream();
    }

    public SpannableStream append(CharSequence part) {
        text.append(part);
        return this;
    }

    /**
     * Styles the first occurrence of pattern; an empty or absent pattern is skipped.
     */
    public SpannableStream span(String pattern, SpannableStyle style) {
        // This searches all the text appended so far, so a pattern that appears in an earlier part
        // is styled there, not in the latest append.
        int start = TextUtils.isEmpty(pattern) ? -1 : text.toString().indexOf(pattern);
        if (start >= 0) {
            style.apply(text, start, start + pattern.length());
        }
        return this;
    }

    /**
     * A TextViewWithClick handles taps on the spans itself; another TextView gets
     * LinkMovementMethod for them.
     */
    public void into(TextView textView) {
        textView.setText(text);
        if (!(textView instanceof TextViewWithClick)) {
            // LinkMovementMethod makes the spans tappable in a plain TextView. TextViewWithClick
            // tracks touches itself and does not get it.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }
}
