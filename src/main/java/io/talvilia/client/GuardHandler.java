/*
 * Runs the entrance guard's two message-driven steps on this handler's looper: message 123 loads
 * the device list, and message 124 starts the scan loop.
 */
package io.talvilia.client;

import android.os.Handler;
import android.os.Message;

import io.talvilia.client.navigation.LockManager;

class GuardHandler extends Handler {
    final TestEntranceGuard guard;

    GuardHandler(TestEntranceGuard guard) {
        this.guard = guard;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        // The literals match MSG_LOAD_DEVICES (123) and MSG_START_SCAN (124) on the activity.
        switch (msg.what) {
            case 123:
                guard.devices = LockManager.getInstance().getDevices(guard.deviceId);
                // A null list re-queues the same message, so the lookup repeats until LockManager
                // returns a list.
                if (guard.devices == null) {
                    guard.handler.sendEmptyMessage(guard.MSG_LOAD_DEVICES);
                }
                break;
            case 124:
                // The loop's first tick comes one second later, while refreshDevices runs at once.
                guard.handler.postDelayed(guard.scanTask, 1000);
                guard.refreshDevices();
                break;
            default:
                break;
        }
    }
}
