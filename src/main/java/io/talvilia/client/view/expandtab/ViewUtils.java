/*
 * Holds static device fields and converts dp and sp values to pixels using density and
 * scaledDensity.
 */
package io.talvilia.client.view.expandtab;

import android.os.Build;
import android.view.View;

public class ViewUtils {

    public static final Object manufacturer = Build.MANUFACTURER;

    public static final Object sdkInt = android.os.Build.VERSION.SDK_INT;

    public static String versionName = "";
    public static String modelName = "";
    public static String brandName = "";
    public static float density;
    public static int screenWidth = -1;
    public static int screenHeight = -1;
    public static int statusBarHeight = -1;
    public static float scaledDensity = -1f;
    public static float xDpi = -1f;
    public static float yDpi = -1f;

    public static int dpToPx(int dp) {
        // Rounds half away from zero: density 1.5 with dp 3 gives 4.5 + 0.5 = 5, and dp -3 gives
        // -4.5 - 0.5 = -5.
        return (int) (density * dp + (dp >= 0 ? 0.5f : -0.5f));
    }

    public static int spToPx(float sp) {
        // Always adds 0.5 before truncating, so it rounds correctly only for non-negative results.
        return (int) (scaledDensity * sp + 0.5f);
    }

    /**
     * Unspecified specs on both axes let the view report its desired size without constraints.
     */
    public static void measureView(View v) {
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        v.measure(w, h);
    }
}
