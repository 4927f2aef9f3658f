/*
 * Works out which app edition is running from the installed package name, so one code base can
 * change its behaviour per build. isFunWorkApp and isLimoApp compare the package name from
 * NetworkUtil against fixed package ids. Many of the other checks are aliases or negations of
 * isFunWorkApp. isSettledFunWork also reads MainNewActivity.isSettled, which HomeDataCallback
 * rewrites on each home load, so its result depends on home data having arrived.
 */
package io.talvilia.client.helper;

import android.text.TextUtils;

import io.talvilia.client.base.CustomerApplication;
import io.talvilia.client.module.main.activity.MainNewActivity;

public class AppEditionChecks {
    /**
     * True only when neither the special-build check nor the package check matches.
     */
    public static boolean isNormalEdition() {
        return !isSpecialBuild() && !isFunWorkApp();
    }

    public static boolean isAppIdSet() {
        return !TextUtils.isEmpty("6");
    }

    public static boolean isFunWorkEdition() {
        return isFunWorkApp();
    }

    public static boolean isSettledFunWork() {
        // Without a completed home load, isSettled keeps whatever value MainNewActivity starts it
        // with.
        return isFunWorkEdition() && MainNewActivity.isSettled;
    }

    public static boolean isNotFunWork() {
        return !isFunWorkApp();
    }

    public static boolean isFunWorkCheck() {
        return isFunWorkApp();
    }

    public static boolean isFunWorkMode() {
        return isFunWorkApp();
    }

    public static boolean isSpecialBuildFlag() {
        return isSpecialBuild();
    }

    public static boolean isBasicEdition() {
        return !isSpecialBuild() && !isFunWorkApp() && TextUtils.isEmpty("6");
    }

    public static boolean isSpecialBuild() {
        boolean res = false;
        if (!TextUtils.isEmpty("6")) {
            res = "6".equals("500");
        }

        return res;
    }

    public static boolean isNotFunWorkMode() {
        return !isFunWorkApp();
    }

    public static boolean isFunWorkSetup() {
        return isFunWorkApp();
    }

    public static boolean isFunWorkLoggedIn() {
        return isFunWorkApp() && !TextUtils.isEmpty("6");
    }

    public static boolean isFunWorkOnly() {
        return isFunWorkApp();
    }

    public static boolean isFunWorkBuild() {
        return isFunWorkApp();
    }

    public static boolean isFunWorkApp() {
        // equalsIgnoreCase means a package name that differs only in letter case still counts as
        // this edition.
        return "io.talvilia.client.funwork".equalsIgnoreCase(NetworkUtil.getAppPackageName(CustomerApplication.getContext()));
    }

    public static boolean isLimoApp() {
        return "io.talvilia.client.limo".equalsIgnoreCase(NetworkUtil.getAppPackageName(CustomerApplication.getContext()));
    }

    public static boolean isLimoEdition() {
        return isLimoApp();
    }
}
