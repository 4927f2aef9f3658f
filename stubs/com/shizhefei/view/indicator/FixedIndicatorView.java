// Stand-in for ViewPagerIndicator's FixedIndicatorView (com.shizhefei.view.indicator): a row of tabs sharing the width.
package com.shizhefei.view.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.shizhefei.view.indicator.slidebar.ScrollBar;

public class FixedIndicatorView extends LinearLayout implements Indicator {
    /** Equal widths; widths by content plus an equal share of the rest; widths by content only. */
    public static final int SPLITMETHOD_EQUALS = 0, SPLITMETHOD_WEIGHT = 1, SPLITMETHOD_WRAP = 2;
    private ScrollBar bar;
    private int splitMethod;
    private int position;
    private float offset;

    public FixedIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    @Override
    public void setScrollBar(ScrollBar bar) {
        this.bar = bar;
        invalidate();
    }

    public void setSplitMethod(int splitMethod) {
        this.splitMethod = splitMethod;
    }

    @Override
    public void setTabs(IndicatorViewPager.IndicatorFragmentPagerAdapter adapter, final ViewPager pager) {
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int page = i;
            View tab = adapter.getViewForTab(i, null, this);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(page);
                }
            });
            addView(tab, new LayoutParams(splitMethod == SPLITMETHOD_EQUALS ? 0 : LayoutParams.WRAP_CONTENT,
                    LayoutParams.MATCH_PARENT, splitMethod == SPLITMETHOD_WRAP ? 0 : 1));
        }
        select(pager.getCurrentItem(), 0);
    }

    @Override
    public void select(int position, float offset) {
        this.position = position;
        this.offset = offset;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == Math.round(position + offset));
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (bar != null && position < getChildCount()) {
            View tab = getChildAt(position);
            View next = getChildAt(Math.min(position + 1, getChildCount() - 1));
            bar.draw(canvas, (int) (tab.getLeft() + offset * (next.getLeft() - tab.getLeft())),
                    (int) (tab.getRight() + offset * (next.getRight() - tab.getRight())), getHeight());
        }
    }
}
