/*
 * Debounced Stop-button listener for the scan-only screen: a tap calls stopScan, which asks the
 * lock library to stop the current scan.
 */
package io.talvilia.client;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ScanLockStopClick extends DebouncingOnClickListener {
    final ScanLockUnbinder unbinder;
    final TestScanLock lock;

    ScanLockStopClick(ScanLockUnbinder unbinder, TestScanLock lock) {
        this.unbinder = unbinder;
        this.lock = lock;
    }

    @Override
    public void doClick(View view) {
        lock.stopScan();
    }
}
