/*
 * Puts a loaded Lottie composition on the view, starts it, attaches the given animator listener
 * and applies the loop flag.
 */
package io.talvilia.client.helper;

final class LottieCompositionStarterWithListener implements com.airbnb.lottie.OnCompositionLoadedListener {
    final com.airbnb.lottie.LottieAnimationView view;
    final android.animation.Animator.AnimatorListener listener;
    final boolean loop;

    LottieCompositionStarterWithListener(com.airbnb.lottie.LottieAnimationView view, android.animation.Animator.AnimatorListener listener, boolean loop) {
        this.view = view;
        this.listener = listener;
        this.loop = loop;
    }

    @Override
    public void onCompositionLoaded(com.airbnb.lottie.LottieComposition composition) {
        view.setComposition(composition);
        view.playAnimation();
        // addAnimatorListener adds rather than replaces, so each load attaches the listener again.
        view.addAnimatorListener(listener);
        view.loop(loop);
    }
}
