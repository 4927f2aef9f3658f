/*
 * Runs once, on the first layout after registration. It subtracts the observed view's height from
 * the shared one-element array, sets the scroll view's stick top to that height plus the status
 * bar height, then unregisters itself so later layouts change nothing.
 */
package io.talvilia.client.helper;

import android.app.Activity;
import android.view.View;
import android.view.ViewTreeObserver;

import io.talvilia.client.util.ScreenUtil;
import io.talvilia.client.view.StickyScrollView;

class StickyLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final StickyScrollHelper owner;
    final int[] stickHeight;
    final View observe;
    final StickyScrollView svScroll;
    final Activity activity;

    StickyLayoutListener(StickyScrollHelper owner, int[] stickHeight, View observe, StickyScrollView svScroll, Activity activity) {
        this.owner = owner;
        this.stickHeight = stickHeight;
        this.observe = observe;
        this.svScroll = svScroll;
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        // With 720 in the array and a 150 px tall view, the array becomes 570.
        stickHeight[0] -= observe.getHeight();
        svScroll.setStickTop(observe.getHeight() + ScreenUtil.getStatusBarHeight(activity));
        observe.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }
}
