package io.talvilia.client.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;
import android.widget.TextView;

/**
 * ListView with a header row; tapping the header scrolls smoothly back to the first item. The
 * header's height is measured after the first layout.
 */
public class SmoothListView extends ListView {
    final TextView headerView;
    /**
     * Stays 0 until the first layout has measured the header.
     */
    int headerHeight;

    public SmoothListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        headerView = new TextView(context);
        // Added in the constructor, before any adapter is set.
        addHeaderView(headerView);
        headerView.setOnClickListener(new SmoothListClickListener(this));
        getViewTreeObserver().addOnGlobalLayoutListener(new SmoothListLayoutListener(this));
    }

    public void scrollToTop() {
        // Headers count as list positions, so position 0 is the header row itself.
        smoothScrollToPosition(0);
    }
}
