package io.talvilia.client.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * ViewPager used by the tourist space chooser.
 */
public class CustomViewPager extends ViewPager {

    /**
     * Adds no behaviour; this constructor lets the pager be inflated from XML.
     */
    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
