/*
 * Scales and shifts ViewPager pages by how far each page's center sits from the pager's center, so
 * side pages shrink and slide toward the middle. The position argument is ignored. The offset is
 * measured from the view's left edge and the pager's scroll.
 */
package io.talvilia.client.module.main.adapter;

import android.content.res.Resources;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;

public class GallyPageTransformer implements ViewPager.PageTransformer {
    private int maxTranslateOffsetX;
    private ViewPager viewPager;

    public GallyPageTransformer() {
        // 180dp converted to pixels with the system display metrics.
        this.maxTranslateOffsetX = dip2px(180f);
    }

    @Override
    public void transformPage(View view, float position) {
        if (this.viewPager == null) {
            this.viewPager = (ViewPager) view.getParent();
        }

        float leftInScreen = view.getLeft() - viewPager.getScrollX();
        float centerXInViewPager = leftInScreen + view.getMeasuredWidth() / 2;
        float offsetX = centerXInViewPager - viewPager.getMeasuredWidth() / 2;
        // Example: in a pager 1000px wide, a page whose center is 500px right of the pager's
        // center gets offsetRate 0.07. That gives a scale of 0.93 and a translation of -0.07 times
        // maxTranslateOffsetX, toward the middle.
        float offsetRate = offsetX * .14f / viewPager.getMeasuredWidth();
        float scaleFactor = 1 - Math.abs(offsetRate);
        if (scaleFactor > 0) {
            view.setScaleX(scaleFactor);
            view.setScaleY(scaleFactor);
            view.setTranslationX(-maxTranslateOffsetX * offsetRate);
        }
    }

    public static int dip2px(float dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue,
                Resources.getSystem().getDisplayMetrics());
    }
}
