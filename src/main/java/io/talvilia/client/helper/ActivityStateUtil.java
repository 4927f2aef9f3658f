package io.talvilia.client.helper;

import android.app.Activity;
import android.view.WindowManager;

/**
 * Checks before touching an activity from a callback.
 */
public class ActivityStateUtil {
    /** True while the activity can still show windows. */
    public static boolean isActive(Activity activity) {
        // A null or finishing activity counts as inactive. Activity.isDestroyed exists only from
        // API 17 on.
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    public static boolean isActivityValid(Activity activity) {
        // Same result as isActive.
        return isActive(activity);
    }

    /** Lets the page draw under a translucent status bar. */
    public static void setTranslucent(Activity activity) {
        // Content then extends under the status bar, so pages must leave room at the top
        // themselves.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }
}
