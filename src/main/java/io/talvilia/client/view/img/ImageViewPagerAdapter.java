/*
 * Feeds a FragmentStatePagerAdapter from a list of image URLs. Each requested page is a new
 * ImageFragment whose only argument is the URL at that position, and the page count is the list's
 * size.
 */
package io.talvilia.client.view.img;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import io.talvilia.client.module.Util.fragment.ImageFragment;

import java.util.List;

/**
 * One ImageFragment page per image URL.
 */
public class ImageViewPagerAdapter extends FragmentStatePagerAdapter {
    private final List<String> imageUrls;

    public ImageViewPagerAdapter(FragmentManager fm, List<String> imageUrls) {
        super(fm);
        this.imageUrls = imageUrls;
    }

    @Override
    public Fragment getItem(int position) {
        ImageFragment fragment = new ImageFragment();
        Bundle args = new Bundle();
        // The URL goes in the arguments Bundle under ImageFragment.IMAGE_URL, which the fragment
        // can read once it is created.
        args.putString(ImageFragment.IMAGE_URL, imageUrls.get(position));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the pager shows no pages instead of throwing a
        // NullPointerException.
        return imageUrls == null ? 0 : imageUrls.size();
    }
}
