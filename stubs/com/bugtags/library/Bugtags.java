// Stand-in for the Bugtags bug-report SDK (not served): keeps the trail a report would carry in the log.
package com.bugtags.library;

import android.app.Activity;
import android.util.Log;
import android.view.MotionEvent;

public class Bugtags {
    private static final String TAG = "Bugtags";

    public static void onResume(Activity activity) {
        Log.d(TAG, "resume " + activity.getClass().getSimpleName());
    }

    public static void onPause(Activity activity) {
        Log.d(TAG, "pause " + activity.getClass().getSimpleName());
    }

    public static void onDispatchTouchEvent(Activity activity, MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_UP)
            Log.v(TAG, "tap " + activity.getClass().getSimpleName() + " at " + (int) ev.getX() + "," + (int) ev.getY());
    }
}
