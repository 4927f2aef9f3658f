/*
 * Static getters for the app version name, the device brand and model, and the Android release.
 * The version name comes from UpdateUtil.
 */
package io.talvilia.client.util;

import android.content.Context;
import android.os.Build;

import io.talvilia.client.helper.DensityUtil;

/**
 * App and device facts for reports and feedback.
 */
public class AppUtils extends DensityUtil {
    public static String getAppVersionName(Context context) {
        return UpdateUtil.getVersionName(context);
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String getSystemModel() {
        return Build.MODEL;
    }

    public static String getSystemVersion() {
        // This is the Android release string, not the API level.
        return Build.VERSION.RELEASE;
    }
}
