package io.talvilia.client.helper;

import android.view.View;
import android.view.animation.Animation;

/**
 * When the fade-out ends, hides the menu views and shows the view that opens the menu again.
 */
final class HideViewsOnEndListener implements Animation.AnimationListener {
    private final View[] hidden;
    private final View shown;

    HideViewsOnEndListener(View view1, View view2, View layout, View cancelButton, View opener) {
        hidden = new View[]{view1, view2, layout, cancelButton};
        shown = opener;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    /**
     * The views are hidden only once the fade has finished, so they stay visible while it plays.
     * Null views are skipped.
     */
    @Override
    public void onAnimationEnd(Animation animation) {
        for (View view : hidden) {
            if (view != null) view.setVisibility(View.GONE);
        }
        if (shown != null) shown.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
