package io.talvilia.client.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * ListView that grows with its rows up to a maximum height, then scrolls.
 */
public class MaxListView extends ListView {
    private int maxHeight;

    public MaxListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Maximum height in pixels; 0 means no cap.
     */
    public void setListViewHeight(int maxHeight) {
        this.maxHeight = maxHeight;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (maxHeight > 0) {
            // AT_MOST still lets a short list shrink to its rows, but the parent's own height spec
            // is ignored.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
