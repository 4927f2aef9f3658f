package io.talvilia.client.helper;

import android.content.Context;

import io.talvilia.client.util.extension.CommonUtils;

/**
 * Whether the device has a network connection (see CommonUtils).
 */
public class NetworkUtil2 {
    /**
     * Delegates to CommonUtils.isNetWorkConnected and makes no check of its own.
     */
    public static boolean isNetworkAvailable(Context context) {
        return CommonUtils.isNetWorkConnected(context);
    }
}
