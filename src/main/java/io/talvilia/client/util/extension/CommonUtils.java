/*
 * Reports whether the active network exists and is connected.
 */
package io.talvilia.client.util.extension;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Whether the device has a network connection.
 */
public class CommonUtils {
    public static boolean isNetWorkConnected(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // No active network, as in airplane mode, gives a null NetworkInfo and so false.
        return info != null && info.isConnected();
    }
}
