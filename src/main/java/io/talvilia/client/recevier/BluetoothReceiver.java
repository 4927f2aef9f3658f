/*
 * Turns Bluetooth adapter state broadcasts into EventBus StateEvents. It posts ON or OFF only for
 * the final on and off states; the turning-on and turning-off states post nothing.
 */
package io.talvilia.client.recevier;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.greenrobot.eventbus.EventBus;

import io.talvilia.client.event.StateEvent;

/**
 * Posts a StateEvent (ON or OFF) when Bluetooth is switched on or off.
 */
public class BluetoothReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // ERROR is the default, so an intent without the extra matches neither branch.
        int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
        if (state == BluetoothAdapter.STATE_ON) {
            EventBus.getDefault().post(new StateEvent(StateEvent.State.ON));
        } else if (state == BluetoothAdapter.STATE_OFF) {
            EventBus.getDefault().post(new StateEvent(StateEvent.State.OFF));
        }
    }
}
