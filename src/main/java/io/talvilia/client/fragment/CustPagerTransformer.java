/*
 * Scales and shifts each ViewPager page by how far its centre sits from the pager's centre, so the
 * centred page stays full size and its neighbours shrink and slide inward. The shift uses a
 * distance of 180dp, converted to pixels once in the constructor.
 */
package io.talvilia.client.fragment;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * ViewPager切换动画CustPagerTransformer类
 *
 **/

public class CustPagerTransformer implements ViewPager.PageTransformer {
    private int pageOffset;
    private ViewPager parentPager;

    public CustPagerTransformer(Context context) {
        this.pageOffset = dpToPx(context, 180);
    }

    @Override
    public void transformPage(View view, float position) {
        if (this.parentPager == null) {
            this.parentPager = (ViewPager)view.getParent();
        }

        int dx = view.getLeft() - this.parentPager.getScrollX();
        int dp12 = view.getMeasuredWidth() / 2;
        int dp40 = this.parentPager.getMeasuredWidth() / 2;
        // Example: pager and page both 1000px wide, with the page one page to the right: dx is
        // 1000, ratio is (1000+500-500)*0.38/1000 = 0.38, and scale is 0.62.
        float ratio = (float)(dx + dp12 - dp40) * 0.38F / (float)this.parentPager.getMeasuredWidth();
        float scale = 1.0F - Math.abs(ratio);
        if(scale > 0.0F) {
            view.setScaleX(scale);
            view.setScaleY(scale);

            view.setTranslationX((float)(-this.pageOffset) * ratio);
        }
    }

    private int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int)(dp * density + 0.5F);
    }
}
