/*
 * Moves an activity's decor content inside this FrameLayout and lets a ViewDragHelper drag it
 * horizontally when a touch starts at the left edge. Touches pass to the helper in
 * onInterceptTouchEvent and onTouchEvent. DragCallback captures only the content view, keeps it
 * between 0 and the layout width, and on release settles it fully back or fully out. computeScroll
 * drives that settle animation frame by frame. Each position change goes to the PanelListener as a
 * slide fraction, plus an opened or closed event at either end.
 */
package io.talvilia.client.base.sliding;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Wraps an activity's decor content so that dragging from the left edge slides the page away; a
 * drag past a third of the width (or a fling) closes the panel.
 */
public class SwipeBackLayout extends FrameLayout {

    public interface PanelListener {
        void onPanelSlide(int state, float slideOffset);

        void onPanelOpened();

        void onPanelClosed(int state);
    }

    private final ViewDragHelper dragHelper;
    private View content;
    private PanelListener panelListener;

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, new DragCallback());
        dragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT);
    }

    public void setPanelListener(PanelListener listener) {
        panelListener = listener;
    }

    /** Moves the activity's decor child into this layout and puts this layout in its place. */
    public void attachToActivity(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // Takes the decor's first child as the page, so the activity's content must already be in
        // place.
        content = decor.getChildAt(0);
        decor.removeView(content);
        addView(content);
        decor.addView(this);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        // Always claims the event so that the rest of the gesture keeps arriving after a drag is
        // captured.
        return true;
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            // Keeps asking for frames until the settle animation ends.
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {
        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // Only the page is dragged, and only when the touch began at the left edge.
            return child == content && dragHelper.isEdgeTouched(ViewDragHelper.EDGE_LEFT, pointerId);
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            // A non-zero range lets the helper treat the movement as a horizontal drag.
            return getWidth();
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // With width 1080, a left of -20 becomes 0 and a left of 1200 becomes 1080.
            return Math.max(0, Math.min(left, getWidth()));
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            if (panelListener == null) return;
            // The offset is 0 at rest and 1 when fully out; for example, left 540 of width 1080
            // gives 0.5.
            panelListener.onPanelSlide(dragHelper.getViewDragState(), (float) left / getWidth());
            if (left >= getWidth()) panelListener.onPanelClosed(dragHelper.getViewDragState());
            else if (left == 0) panelListener.onPanelOpened();
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            // The threshold uses integer division: width 1080 gives 360, so a release at 400
            // closes. Any rightward velocity closes even when the page is near 0.
            boolean close = xvel > 0 || releasedChild.getLeft() > getWidth() / 3;
            dragHelper.settleCapturedViewAt(close ? getWidth() : 0, 0);
            // Starts the redraw loop that computeScroll continues.
            invalidate();
        }
    }
}
