/*
 * Debounced Start-button listener for the scan-only screen: a tap calls startScan, which reads the
 * id and password fields and starts scanning.
 */
package io.talvilia.client;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ScanLockStartClick extends DebouncingOnClickListener {
    final ScanLockUnbinder unbinder;
    final TestScanLock lock;

    ScanLockStartClick(ScanLockUnbinder unbinder, TestScanLock lock) {
        this.unbinder = unbinder;
        this.lock = lock;
    }

    @Override
    public void doClick(View view) {
        lock.startScan();
    }
}
