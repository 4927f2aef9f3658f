/*
 * Collects span objects in the order they are added. When SpannableStream.span finds its text,
 * apply sets each of them on that range.
 */
package io.talvilia.client.view.spannablestream;

import android.content.Context;
import android.text.Spannable;

import io.talvilia.client.view.spannablestream.listener.SpannableClickListener;
import io.talvilia.client.view.spannablestream.style.SpannableStyleBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * The spans SpannableStream.span puts on a piece of text.
 */
public class SpannableStyle {
    private final List<Object> spans = new ArrayList<>();

    public static SpannableStyle of(Context context) {
        return new SpannableStyle();
    }

    /**
     * Back to plain text: drops the spans added so far.
     */
    public SpannableStyle defaults() {
        spans.clear();
        return this;
    }

    public SpannableStyle clickable(SpannableStyleBuilder look, SpannableClickListener listener) {
        // Each call builds a new PressableSpan holding the builder and this listener.
        spans.add(look.build(listener));
        return this;
    }

    void apply(Spannable text, int start, int end) {
        for (Object span : spans) {
            // EXCLUSIVE_EXCLUSIVE keeps text later inserted at either edge of the range out of the
            // span.
            text.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
