/*
 * Shortcuts to DensityUtil helpers and display metrics that use the application context, so
 * callers need no Context, plus a lookup of the status bar height.
 */
package io.talvilia.client.util;

import android.content.Context;

import io.talvilia.client.base.CustomerApplication;
import io.talvilia.client.helper.DensityUtil;

/**
 * Display sizes of the device, in pixels.
 */
public class ScreenUtil extends DensityUtil {
    public static int dip2px(float dp) {
        return dip2px(CustomerApplication.getContext(), dp);
    }

    public static int getDisplayWidth() {
        return getScreenWidth(CustomerApplication.getContext());
    }

    public static float getDisplayHeight() {
        // Full display height in pixels, returned as a float.
        return CustomerApplication.getContext().getResources().getDisplayMetrics().heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        // Looks up the platform's status_bar_height dimension by name; an id of 0 means it does
        // not exist, and then the height is 0.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
