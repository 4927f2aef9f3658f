/*
 * Debounced Start-button listener: each accepted tap calls the activity's startScan, which reads
 * the id and password fields and starts a scan.
 */
package io.talvilia.client;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ScanAndOpenStartClick extends DebouncingOnClickListener {
    final ScanAndOpenLockUnbinder unbinder;
    final TestScanAndOpenLock lock;

    ScanAndOpenStartClick(ScanAndOpenLockUnbinder unbinder, TestScanAndOpenLock lock) {
        this.unbinder = unbinder;
        this.lock = lock;
    }

    @Override
    public void doClick(View view) {
        lock.startScan();
    }
}
