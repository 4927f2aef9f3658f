/*
 * Loads Lottie animations from asset files and runs short view animations that grow or shrink
 * views horizontally, optionally while fading them. Lottie loading is asynchronous: each play
 * method gives the target view and its flags to a starter callback, which receives the loaded
 * composition. Each view-animation method builds one animation object, starts it on every non-null
 * view it was given, and attaches a listener class that receives the views or layout to act on.
 */
package io.talvilia.client.helper;

import android.animation.Animator;
import android.content.Context;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;

import com.airbnb.lottie.LottieAnimationView;

public class AnimationUtil {

    /**
     * Returns before anything plays; the composition arrives later at LottieCompositionStarter,
     * together with the view and the forever flag.
     */
    public static void playLottie(Context context, LottieAnimationView lavLoading, String fileName, boolean forever) {
        com.airbnb.lottie.LottieComposition.Factory.fromAssetFileName(context, fileName, new LottieCompositionStarter(lavLoading, forever));
    }

    /**
     * Loads the same way as playLottie, and also passes the caller's listener to the starter.
     */
    public static void playLottieWithListener(Context context, LottieAnimationView lavLoading, String fileName, boolean forever, Animator.AnimatorListener listener) {
        com.airbnb.lottie.LottieComposition.Factory.fromAssetFileName(context, fileName, new LottieCompositionStarterWithListener(lavLoading, listener, forever));
    }

    /**
     * Cancels only when the view reports it is animating, so an idle view is left alone.
     */
    public static void cancelLottie(LottieAnimationView lavLoading) {
        if (lavLoading.isAnimating()) {
            lavLoading.cancelAnimation();
        }
    }

    public static boolean showViewsWithFade(Context context, View view1, View view2, View startLayout) {
        AnimationSet animationSet = new AnimationSet(true);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.1f, 1.0f);
        // X scales from 10% to full width and Y stays at 1.0. The pivot is the right edge at
        // mid-height, so a 300 px view starts 30 px wide against its right edge and grows leftward
        // over 200 ms as its alpha rises from 0.1.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.1f, 1.0f, 1.0f, 1.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f);
        animationSet.setDuration(200);
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(scaleAnimation);
        animationSet.setInterpolator(new LinearInterpolator());
        // With fill-after set, each view keeps its full size and opacity when the set ends instead
        // of snapping back.
        animationSet.setFillAfter(true);
        animationSet.setFillBefore(false);
        if (view1 != null) {
            view1.startAnimation(animationSet);
        }
        if (view2 != null) {
            view2.startAnimation(animationSet);
        }
        // The listener is attached to the shared set after both views have started it, and
        // startLayout is the only view it receives.
        animationSet.setAnimationListener(new FadeInOnEndListener(startLayout));
        // Always returns false, whatever views are passed.
        return false;
    }

    public static boolean hideViewsWithFade(View view1, View view2, View mLayout, View btnCancel, View bgLayout) {
        AnimationSet animationSet = new AnimationSet(true);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.1f);
        // The end listener is on the alpha animation, not the set, and receives all five views.
        // Because of fill-after, the animated views stay at 10% width and 0.1 alpha after the 300
        // ms run.
        alphaAnimation.setAnimationListener(new HideViewsOnEndListener(view1, view2, mLayout, btnCancel, bgLayout));
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.1f, 1.0f, 1.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.1f);
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(scaleAnimation);
        animationSet.setInterpolator(new LinearInterpolator());
        animationSet.setDuration(300);
        animationSet.setFillAfter(true);
        animationSet.setFillBefore(false);
        if (view1 != null) {
            view1.startAnimation(animationSet);
        }
        if (view2 != null) {
            view2.startAnimation(animationSet);
        }
        if (mLayout != null) {
            mLayout.startAnimation(animationSet);
        }
        // Always returns true, the counterpart of showViewsWithFade's false.
        return true;
    }

    public static void scaleInViews(View view1, View view2) {
        Animation anim = new ScaleAnimation(0.1f, 1.0f, 1.0f, 1.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setDuration(200);
        if (view1 != null) {
            view1.startAnimation(anim);
        }

        if (view2 != null) {
            view2.startAnimation(anim);
        }
    }

    public static void scaleOutViews(View view, View bgView) {
        Animation anim = new ScaleAnimation(1.0f, 0.1f, 1.0f, 1.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.1f);
        anim.setDuration(200);
        if (view != null) {
            view.startAnimation(anim);
        }
        if (bgView != null) {
            bgView.startAnimation(anim);
        }

        // Only bgView is handed to the end listener; view is not.
        anim.setAnimationListener(new HideOnEndListener(bgView));
    }

}
