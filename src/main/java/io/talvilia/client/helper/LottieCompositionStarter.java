/*
 * When a Lottie composition finishes loading, puts it on the view, starts playback and applies the
 * loop flag given at construction.
 */
package io.talvilia.client.helper;

final class LottieCompositionStarter implements com.airbnb.lottie.OnCompositionLoadedListener {
    final com.airbnb.lottie.LottieAnimationView view;
    final boolean loop;

    LottieCompositionStarter(com.airbnb.lottie.LottieAnimationView view, boolean loop) {
        this.view = view;
        this.loop = loop;
    }

    @Override
    public void onCompositionLoaded(com.airbnb.lottie.LottieComposition composition) {
        view.setComposition(composition);
        view.playAnimation();
        view.loop(loop);
    }
}
