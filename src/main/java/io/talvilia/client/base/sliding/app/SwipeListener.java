/*
 * Receives panel events from the swipe layout; slide and open events are ignored, and a close ends
 * the helper's activity.
 */
package io.talvilia.client.base.sliding.app;

import io.talvilia.client.base.sliding.SwipeBackLayout;
import io.talvilia.client.base.sliding.SwipeBackUtils;

class SwipeListener implements SwipeBackLayout.PanelListener {

    final SwipeBackHelper helper;

    SwipeListener(SwipeBackHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onPanelSlide(int state, float slideOffset) {

    }

    @Override
    public void onPanelOpened() {

    }

    @Override
    public void onPanelClosed(int state) {
        // Reads the helper's package-private activity field, so both classes must stay in this
        // package.
        SwipeBackUtils.finishActivity(helper.activity);
    }



}
