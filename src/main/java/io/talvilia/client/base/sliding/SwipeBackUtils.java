package io.talvilia.client.base.sliding;

import android.app.Activity;

/**
 * Helpers for activities closed by a swipe.
 */
public class SwipeBackUtils {
    /** Finishes without the exit animation, since the page has already slid out. */
    public static void finishActivity(Activity activity) {
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
            // Follows finish() so that it replaces the exit animation.
            activity.overridePendingTransition(0, 0);
        }
    }
}
