/*
 * On a down event it finds the PressableSpan under the finger, marks it pressed and keeps the
 * gesture only when a span was hit. On up it clears the pressed look and clicks the span if the
 * finger is still over it; on cancel it only clears the pressed look.
 */
package io.talvilia.client.view.spannablestream;

import android.content.Context;
import android.text.Layout;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import io.talvilia.client.view.spannablestream.style.SpannableStyleBuilder.PressableSpan;

/**
 * TextView that handles taps on its clickable spans, showing their pressed look while touched.
 * A touch outside the spans is left to the parent, so a tap on a list row still reaches the row.
 */
public class TextViewWithClick extends TextView {
    private PressableSpan touched;

    public TextViewWithClick(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            touched = spanAt(event);
            setPressedSpan(true);
            // Returning false for a down outside any span means this view gets no further events
            // from that gesture.
            return touched != null;
        }
        if (touched == null) {
            return false;
        }
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            PressableSpan span = touched;
            setPressedSpan(false);
            touched = null;
            // The click fires only when the finger lifts over the same span it went down on, so
            // sliding off cancels it.
            if (action == MotionEvent.ACTION_UP && span == spanAt(event)) {
                span.onClick(this);
            }
        }
        return true;
    }

    private void setPressedSpan(boolean pressed) {
        if (touched != null) {
            touched.pressed = pressed;
            // Redraws so updateDrawState picks up the pressed background.
            invalidate();
        }
    }

    private PressableSpan spanAt(MotionEvent event) {
        Layout layout = getLayout();
        if (layout == null || !(getText() instanceof Spanned)) {
            return null;
        }
        // Converts touch coordinates to layout coordinates by removing the total padding, which
        // includes compound drawables, and adding the scroll offset.
        int x = (int) event.getX() - getTotalPaddingLeft() + getScrollX();
        int y = (int) event.getY() - getTotalPaddingTop() + getScrollY();
        int line = layout.getLineForVertical(y);
        // Without this check, a tap in the empty space beside a line would map to the nearest
        // character and could hit a span at the line's end.
        if (x < layout.getLineLeft(line) || x > layout.getLineRight(line)) {
            return null;
        }
        int offset = layout.getOffsetForHorizontal(line, x);
        PressableSpan[] spans = ((Spanned) getText()).getSpans(offset, offset, PressableSpan.class);
        // Where spans overlap at this offset, only the first one returned is used.
        return spans.length > 0 ? spans[0] : null;
    }
}
