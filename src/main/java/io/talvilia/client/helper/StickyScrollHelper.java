/*
 * Prepares a StickyScrollView: it installs the caller's scroll listener, jumps to the top, seeds a
 * stick height, and registers a layout listener that adjusts that height once the observed view is
 * measured.
 */
package io.talvilia.client.helper;

import android.app.Activity;
import android.view.View;
import android.widget.ScrollView;

import io.talvilia.client.util.ScreenUtil;
import io.talvilia.client.view.StickyScrollView;

public class StickyScrollHelper {

    private static StickyScrollHelper instance;

    private StickyScrollHelper() {
    }

    public static StickyScrollHelper getInstance() {
        if (instance == null) {
            instance = new StickyScrollHelper();
        }
        return instance;
    }

    public int setupStickyScroll(Activity activity, StickyScrollView svScroll, View observe, StickyScrollView.OnScrollChangedListener onScrollListener) {
        svScroll.setOnScrollListener(onScrollListener);
        svScroll.fullScroll(ScrollView.FOCUS_UP);
        // The division happens first, so a 1080 px wide screen gives 360 * 2 = 720 and a 1000 px
        // screen gives 333 * 2 = 666.
        final int[] stickHeight = {ScreenUtil.getScreenWidth(activity) / 3 * 2};
        observe.getViewTreeObserver().addOnGlobalLayoutListener(new StickyLayoutListener(this, stickHeight, observe, svScroll, activity));
        // The value is read at once, before the layout listener subtracts the observed view's
        // height, so the caller receives the unadjusted figure.
        return stickHeight[0];
    }
}
