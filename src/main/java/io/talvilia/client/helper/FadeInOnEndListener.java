/*
 * When the animation it listens to ends, fades the view from 10% to full opacity over 200
 * milliseconds. Start and repeat events are ignored, and a null view is skipped.
 */
package io.talvilia.client.helper;

final class FadeInOnEndListener implements android.view.animation.Animation.AnimationListener {
    final android.view.View view;

    FadeInOnEndListener(android.view.View view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(android.view.animation.Animation animation) {
    }

    @Override
    public void onAnimationEnd(android.view.animation.Animation animation) {
        if (view != null) {
            // Starting at 0.1 rather than 0 keeps the view faintly visible on the first frame.
            android.view.animation.AlphaAnimation alphaAnimation = new android.view.animation.AlphaAnimation(0.1f, 1.0f);
            alphaAnimation.setDuration(200);//设置动画持续时间
            view.startAnimation(alphaAnimation);
            alphaAnimation.start();
        }
    }

    @Override
    public void onAnimationRepeat(android.view.animation.Animation animation) {
    }
}
