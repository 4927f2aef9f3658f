/*
 * Stop-button handler: it only clears scanEnabled, so refreshDevices returns early, while the scan
 * loop itself keeps ticking.
 */
package io.talvilia.client;

import android.view.View;

class EntranceStopListener implements View.OnClickListener {
    final TestEntranceGuard guard;

    EntranceStopListener(TestEntranceGuard guard) {
        this.guard = guard;
    }

    @Override
    public void onClick(View view) {
        guard.scanEnabled = false;
    }
}
