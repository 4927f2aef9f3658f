// Stand-in for an in-house logger (not served): writes to android.util.Log.
package com.common.logger;

import android.util.Log;

public class Logger {
    public static void error(String msg, Throwable t) {
        Log.e("Logger", msg, t);
    }
}
