// Stand-in for SparkleMotion's SparkleViewPagerLayout (com.ifttt.sparklemotion): a frame around the ViewPager whose pages are animated.
package com.ifttt.sparklemotion;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SparkleViewPagerLayout extends FrameLayout {
    public SparkleViewPagerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The ViewPager among the children. */
    public ViewPager getViewPager() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof ViewPager) {
                return (ViewPager) getChildAt(i);
            }
        }
        return null;
    }
}
