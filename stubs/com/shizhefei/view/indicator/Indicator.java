// Stand-in for ViewPagerIndicator's Indicator (com.shizhefei.view.indicator): a tab strip that IndicatorViewPager drives.
package com.shizhefei.view.indicator;

import android.support.v4.view.ViewPager;

import com.shizhefei.view.indicator.slidebar.ScrollBar;

public interface Indicator {
    void setScrollBar(ScrollBar bar);

    /** Fills the tabs from the adapter; a click on a tab switches the pager to its page. */
    void setTabs(IndicatorViewPager.IndicatorFragmentPagerAdapter adapter, ViewPager pager);

    /** Marks the tab at position as selected, the bar moved offset of the way to the next tab. */
    void select(int position, float offset);
}
