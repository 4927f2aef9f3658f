/*
 * Decides whether a newer app version exists by comparing the installed versionName with the
 * version string cached in ACache under "AppversionPref". Both strings are split on dots and
 * compared as integers, segment by segment. The version name and code are read from PackageManager
 * for this package.
 */
package io.talvilia.client.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import io.talvilia.client.util.file.ACache;

/**
 * 版本更新 检测
 * 
 */
public class UpdateUtil {

    private static final String TAG          = "update";

    public static boolean checkUpdate(Context context) {
        getVersionCode(context);
        String versionName = getVersionName(context);

        ACache mCache = ACache.get(context);
        // Despite its name, this holds the cached version string. It must be present, because
        // split is called on it directly.
        String apkUrl = mCache.getAsString("AppversionPref");
        Log.e("versionName",versionName+"    "+ apkUrl);
        String[] serverVersionNames = apkUrl.split("\\.");
        String[] localVersionNames = versionName.split("\\.");

        // With three parts each, the first differing segment decides. For example, server 1.4.0
        // against local 1.3.9 gives true at 4 > 3. Fully equal versions, or a segment that is not
        // a number, break out and return false.
        if (serverVersionNames.length == 3 && localVersionNames.length == 3) {
            for (int i = 0; i < 3; i++) {
                try {
                    if (Integer.valueOf(serverVersionNames[i]) > Integer
                            .valueOf(localVersionNames[i])) {
                        return true;
                    } else if (Integer.valueOf(serverVersionNames[i]) < Integer
                            .valueOf(localVersionNames[i])) {
                        return false;
                    }
                } catch (Exception e) {
                    break;
                }

            }
        } else if (serverVersionNames.length < localVersionNames.length) {
            try {
                for (int i = 0; i < serverVersionNames.length; i++) {
                    if (Integer.valueOf(serverVersionNames[i]) > Integer
                            .valueOf(localVersionNames[i])) {
                        return true;
                    } else if (Integer.valueOf(serverVersionNames[i]) < Integer
                            .valueOf(localVersionNames[i])) {
                        return false;
                    }
                }
            } catch (Exception e) {

            }
        } else if (serverVersionNames.length > localVersionNames.length) {
            // A longer server version with an equal common prefix counts as newer. For example,
            // server 2.1.1 against local 2.1 gives true, and a parse error here also gives true.
            try {
                for (int i = 0; i < localVersionNames.length; i++) {
                    if (Integer.valueOf(serverVersionNames[i]) > Integer
                            .valueOf(localVersionNames[i])) {
                        return true;
                    } else if (Integer.valueOf(serverVersionNames[i]) < Integer
                            .valueOf(localVersionNames[i])) {
                        return false;
                    }
                }
                return true;
            } catch (Exception e) {

                return true;
            }

        }
        return false;
    }



    public static String getVersionName(Context context) {
        // Returned as "" when the package is not found. "".split gives one empty part, so
        // checkUpdate takes the length-based branches.
        String versionName = "";
        try {
            versionName = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    public static int getVersionCode(Context context) {
        int versionCode = 0;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);
            versionCode = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }
}
