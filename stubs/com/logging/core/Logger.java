// Stand-in for an in-house logger (not served): writes to android.util.Log.
package com.logging.core;

import android.util.Log;

public class Logger {
    private static final String TAG = "Logger";

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void error(String msg, Throwable t) {
        Log.e(TAG, msg, t);
    }
}
