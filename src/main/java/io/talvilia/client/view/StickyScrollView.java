/*
 * Scroll container that checks, on every scroll change and every stickTop change, whether its
 * sticky-tagged descendant has reached the pin line. While it has, a second copy of that view is
 * drawn over the content at the pin line. The state only switches when the stuck view changes;
 * each switch queues a redraw runnable, which is cancelled again on detach. Scroll changes reach
 * the optional listener before the check runs.
 */
package io.talvilia.client.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * ScrollView that pins its descendant tagged "sticky" (android:tag="sticky") at stickTop pixels
 * below its top once scrolling would move it higher, and reports scroll changes.
 */
public class StickyScrollView extends ScrollView {
    public static final String STICKY_TAG = "sticky";

    View stickyView;
    int stickyOffset;
    private int stickTop;
    private OnScrollChangedListener onScrollListener;
    private final Runnable redraw = new StickyRedrawRunnable(this);

    public StickyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollListener(OnScrollChangedListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    public void setStickTop(int stickTop) {
        this.stickTop = stickTop;
        updateSticky();
    }

    /** Measures the content at full height (no size hint), so a list inside lays out all its rows. */
    @Override
    protected void measureChildWithMargins(View child, int widthSpec, int widthUsed, int heightSpec, int heightUsed) {
        MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
        // The height spec passed in and heightUsed are ignored. Width still honours padding,
        // margins and the width already used.
        child.measure(getChildMeasureSpec(widthSpec, getPaddingLeft() + getPaddingRight() + lp.leftMargin + lp.rightMargin + widthUsed, lp.width),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollListener != null) {
            // The listener is told before the sticky state is recomputed.
            onScrollListener.onScrollChanged(l, t, oldl, oldt);
        }
        updateSticky();
    }

    private void updateSticky() {
        View candidate = findViewWithTag(STICKY_TAG);
        // findViewWithTag returns the first match of a depth-first search, so only one view can
        // stick. Example: with the view's top at 500, stickTop 100 and scrollY 400, 500 - 400 =
        // 100 <= 100, so it sticks.
        View stuck = candidate != null && getViewTop(candidate) - getScrollY() <= stickTop ? candidate : null;
        if (stuck != stickyView) {
            stickyView = stuck;
            stickyOffset = stickTop;
            // Any redraw still queued is dropped, so at most one is pending.
            removeCallbacks(redraw);
            if (stuck != null) {
                post(redraw);
            }
            invalidate();
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (stickyView != null) {
            canvas.save();
            // The canvas here is in content coordinates, so adding getScrollY puts the copy
            // stickyOffset pixels below the visible top, at the view's own left edge.
            canvas.translate(getViewLeft(stickyView), getScrollY() + stickyOffset);
            canvas.clipRect(0, 0, stickyView.getWidth(), stickyView.getHeight());
            stickyView.draw(canvas);
            canvas.restore();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(redraw);
        super.onDetachedFromWindow();
    }

    /**
     * Position of v within this view's content.
     */
    int getViewLeft(View v) {
        int left = v.getLeft();
        // v must be a descendant of this view. The walk ends only on reaching this, adding each
        // ancestor's left on the way.
        for (View p = (View) v.getParent(); p != this; p = (View) p.getParent()) {
            left += p.getLeft();
        }
        return left;
    }

    int getViewTop(View v) {
        int top = v.getTop();
        for (View p = (View) v.getParent(); p != this; p = (View) p.getParent()) {
            top += p.getTop();
        }
        return top;
    }

    int getViewRight(View v) {
        return getViewLeft(v) + v.getWidth();
    }

    public interface OnScrollChangedListener {
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }
}
