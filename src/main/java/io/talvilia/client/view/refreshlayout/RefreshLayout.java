/*
 * Wraps the pull-down refresh of SwipeRefreshLayout and adds a pull-up trigger. dispatchTouchEvent
 * watches each gesture, and the needLoadMore, loadMoreing and noMoreData flags gate the trigger.
 * onLoadmore is never called until setOnRefreshListener has stored a listener. After each load,
 * the caller must call finishLoad or setLoadMoreing(false) before the next trigger can fire, and
 * dispatchDraw shows the loading text while loadMoreing is set.
 */
package io.talvilia.client.view.refreshlayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import io.talvilia.client.R;

/**
 * SwipeRefreshLayout that also loads more: pulling up when its content cannot scroll further
 * down calls onLoadmore once, until setLoadMoreing(false). While loading, the loading text shows
 * along the bottom edge. showNoMoreData stops loading more until the next refresh.
 */
public class RefreshLayout extends SwipeRefreshLayout {
    private final int touchSlop;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Kept here as well as handed to the superclass, because dispatchTouchEvent calls onLoadmore
     * on it directly.
     */
    private OnRefreshListener listener;
    private boolean needLoadMore;
    private boolean loadMoreing;
    private boolean noMoreData;
    private String loadingText;
    /**
     * Y of the gesture's last ACTION_DOWN; the upward pull is measured from here.
     */
    private float downY;

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        paint.setTextSize(13 * context.getResources().getDisplayMetrics().density);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(Color.GRAY);
        setWillNotDraw(false);
        loadingText = context.getString(R.string.load);
    }

    public void setOnRefreshListener(final OnRefreshListener listener) {
        this.listener = listener;
        super.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Each refresh clears noMoreData, so loading more works again once the list has
                // been reloaded.
                noMoreData = false;
                listener.onRefresh();
            }
        });
    }

    public void setNeedRefreshing(boolean needRefreshing) {
        setEnabled(needRefreshing);
    }

    public void setNeedLoadMore(boolean needLoadMore) {
        this.needLoadMore = needLoadMore;
    }

    public void setLoadMoreing(boolean loadMoreing) {
        this.loadMoreing = loadMoreing;
        // Redraws so that dispatchDraw shows or hides the loading text straight away.
        invalidate();
    }

    /**
     * The idle text is not shown; the loading text shows while more is loading.
     */
    public void setLoadMoreText(String idleText, String loadingText) {
        this.loadingText = loadingText;
    }

    public void showNoMoreData() {
        noMoreData = true;
    }

    public void finishRefresh() {
        setRefreshing(false);
    }

    public void finishLoad() {
        setLoadMoreing(false);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE && downY - ev.getY() > touchSlop
                && needLoadMore && !loadMoreing && !noMoreData && !isRefreshing() && listener != null) {
            // The content is the last child: SwipeRefreshLayout adds its spinner first.
            View content = getChildAt(getChildCount() - 1);
            // Fires only when the content is already at its bottom. With a 16 px slop, a finger
            // going from y=500 to y=480 has pulled 20 px and counts. Setting loadMoreing before
            // the call stops later moves in the same gesture from calling onLoadmore again.
            if (content != null && !content.canScrollVertically(1)) {
                setLoadMoreing(true);
                listener.onLoadmore();
            }
        }
        // Every event still reaches SwipeRefreshLayout, so pull-down refresh and the content's own
        // scrolling keep working.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (loadMoreing) {
            // Drawn after the children so the text sits on top of them, centred by the paint's
            // alignment, with its baseline one text size above the bottom edge.
            canvas.drawText(loadingText, getWidth() / 2f, getHeight() - paint.getTextSize(), paint);
        }
    }

    public interface OnRefreshListener {
        void onRefresh();

        void onLoadmore();
    }
}
