/*
 * Sets the view to GONE once the animation it listens to ends, so the view stops taking layout
 * space after an exit animation. A null view is skipped, and start and repeat events do nothing.
 */
package io.talvilia.client.helper;

final class HideOnEndListener implements android.view.animation.Animation.AnimationListener {

    final android.view.View view;

    HideOnEndListener(android.view.View view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(android.view.animation.Animation animation) {
    }

    @Override
    public void onAnimationEnd(android.view.animation.Animation animation) {
        if (view != null) {
            view.setVisibility(android.view.View.GONE);
        }
    }

    @Override
    public void onAnimationRepeat(android.view.animation.Animation animation) {
    }
}
