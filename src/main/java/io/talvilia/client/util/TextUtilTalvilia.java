package io.talvilia.client.util;

import android.support.v4.content.ContextCompat;
import android.widget.TextView;

/**
 * Null-safe text setting: a null text clears the view instead of showing "null".
 */
public class TextUtilTalvilia {
    public static void setText(TextView view, CharSequence text) {
        // A null view is ignored.
        if (view != null) view.setText(text == null ? "" : text);
    }

    /** Also colours the text with the given colour resource. */
    public static void setText(TextView view, String text, Integer colorRes) {
        setText(view, text);
        // colorRes is a resource id resolved against the view's context; null keeps the current
        // colour.
        if (view != null && colorRes != null) view.setTextColor(ContextCompat.getColor(view.getContext(), colorRes));
    }
}
