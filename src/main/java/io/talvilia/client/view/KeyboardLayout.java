package io.talvilia.client.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Root layout of the validation screen, resized by the window when the soft keyboard shows.
 */
public class KeyboardLayout extends LinearLayout {

    /**
     * Adds no behaviour; this constructor lets the layout be inflated from XML.
     */
    public KeyboardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
