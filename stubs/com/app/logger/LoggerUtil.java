// Stand-in for an in-house logger (not served): writes to android.util.Log.
package com.app.logger;

import android.util.Log;

public class LoggerUtil {
    private static final String TAG = "LoggerUtil";

    public static void d(String msg) { Log.d(TAG, msg); }
    public static void i(String msg) { Log.i(TAG, msg); }
    public static void w(String msg) { Log.w(TAG, msg); }
}
