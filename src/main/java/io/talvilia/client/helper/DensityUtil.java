/*
 * Converts dp to pixels with the current density and reads the screen size. adjustForActivity
 * rewrites an activity's display metrics so that its layouts see a screen 360 dp wide.
 */
package io.talvilia.client.helper;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

/**
 * dp to pixel conversion and screen sizes.
 */
public class DensityUtil {
    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5
        // + 0.5, cast to 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(Context context, float dp) {
        return dip2px(context, dp);
    }

    public static int dpToPx(Context context, float dp) {
        return dip2px(context, dp);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** Scales the activity's density so that the screen is 360 dp wide, whatever the device. */
    public static void adjustForActivity(Activity activity) {
        DisplayMetrics app = activity.getApplication().getResources().getDisplayMetrics();
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // A 1080-pixel-wide screen gives density 3.0.
        float density = app.widthPixels / 360f;
        // Keeps the user's font scale as the ratio scaledDensity/density, so text sizes still
        // follow the system setting.
        metrics.scaledDensity = density * app.scaledDensity / app.density;
        metrics.density = density;
        // DENSITY_DEFAULT is 160, so density 3.0 gives 480 dpi.
        metrics.densityDpi = (int) (DisplayMetrics.DENSITY_DEFAULT * density);
    }
}
