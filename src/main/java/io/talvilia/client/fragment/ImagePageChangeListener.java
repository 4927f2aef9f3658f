/*
 * Tracks the pager's selected page in the image list fragment. It stores that page's URL as
 * currentUrl and shows a 1-based position, for example 3/5 for index 2 of five images.
 */
package io.talvilia.client.fragment;

import android.support.v4.view.ViewPager;

class ImagePageChangeListener implements ViewPager.OnPageChangeListener {

    final ImageListFragment fragment;

    ImagePageChangeListener(final ImageListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int i, float v, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        //当前图片地址
        if (fragment.imageUrls!=null && fragment.imageUrls.size() > 1) {
            // This is reached only with two or more URLs. With one image or none, currentUrl and
            // the position text stay as they were.
            fragment.currentUrl = fragment.imageUrls.get(position);
            fragment.positionText.setText( position + 1 + "/" + fragment.imageUrls.size());
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }
}
