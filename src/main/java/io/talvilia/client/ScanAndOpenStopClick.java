/*
 * Debounced Stop-button listener: each accepted tap calls the activity's stopScan, which asks the
 * Bluetooth lock library to stop scanning.
 */
package io.talvilia.client;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ScanAndOpenStopClick extends DebouncingOnClickListener {
    final ScanAndOpenLockUnbinder unbinder;
    final TestScanAndOpenLock lock;

    ScanAndOpenStopClick(ScanAndOpenLockUnbinder unbinder, TestScanAndOpenLock lock) {
        this.unbinder = unbinder;
        this.lock = lock;
    }

    @Override
    public void doClick(View view) {
        lock.stopScan();
    }
}
