/*
 * Plain Button subclass with no behaviour of its own; only the XML inflation constructor is
 * provided.
 */
package io.talvilia.client.view.circular_progress_button;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * Login button of the validation screen.
 */
public class CircularProgressButton extends Button {

    public CircularProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
