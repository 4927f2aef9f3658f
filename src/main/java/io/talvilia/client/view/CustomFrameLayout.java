/*
 * Forwards each size change to one optional listener after the normal FrameLayout handling.
 */
package io.talvilia.client.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * FrameLayout that reports its size changes, e.g. when the soft keyboard resizes the window.
 */
public class CustomFrameLayout extends FrameLayout {
    /**
     * Only one listener is held; setting a new one replaces the old, and null stops the reports.
     */
    private OnSizeChangedListener listener;

    public CustomFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSizeChangedListener(OnSizeChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Without a listener the size change is handled as usual and nothing is reported.
        if (listener != null) {
            listener.onSizeChanged(w, h, oldw, oldh);
        }
    }

    public interface OnSizeChangedListener {
        void onSizeChanged(int w, int h, int oldw, int oldh);
    }
}
