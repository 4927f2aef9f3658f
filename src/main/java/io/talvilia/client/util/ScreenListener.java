/*
 * Turns the system screen-on, screen-off and user-present broadcasts into calls on one
 * ScreenStateListener. begin() stores the listener, registers the receiver and at once reports the
 * current state; unregisterListener() removes the receiver again and must be paired with begin().
 */
package io.talvilia.client.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.PowerManager;

/**
 * Reports the screen turning on or off and the user unlocking it.
 */
public class ScreenListener {
    private final Context context;
    private ScreenStateListener listener;
    /**
     * Only receives after begin(), which sets listener before registering, so listener is never
     * null here.
     */
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent intent) {
            if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) listener.onScreenOn();
            else if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) listener.onScreenOff();
            else if (Intent.ACTION_USER_PRESENT.equals(intent.getAction())) listener.onUserPresent();
        }
    };

    public interface ScreenStateListener {
        void onScreenOn();

        void onScreenOff();

        void onUserPresent();
    }

    public ScreenListener(Context context) {
        this.context = context;
    }

    /** Starts listening and reports the current state at once. */
    public void begin(ScreenStateListener listener) {
        this.listener = listener;
        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        // The listener is stored first so broadcasts delivered right after registration find it
        // set.
        context.registerReceiver(receiver, filter);
        // Broadcasts only report changes, so the present state is read from PowerManager:
        // interactive counts as on, anything else as off.
        if (((PowerManager) context.getSystemService(Context.POWER_SERVICE)).isInteractive()) listener.onScreenOn();
        else listener.onScreenOff();
    }

    public void unregisterListener() {
        // Throws IllegalArgumentException if the receiver is not registered, for example when
        // begin() was never called.
        context.unregisterReceiver(receiver);
    }
}
