/*
 * Start-button handler: it re-enables scanning and sends MSG_START_SCAN, which GuardHandler turns
 * into the one-second scan loop plus an immediate device refresh.
 */
package io.talvilia.client;

import android.view.View;

class EntranceStartListener implements View.OnClickListener {
    final TestEntranceGuard guard;

    EntranceStartListener(TestEntranceGuard guard) {
        this.guard = guard;
    }

    @Override
    public void onClick(View view) {
        guard.scanEnabled = true;
        guard.handler.sendEmptyMessage(guard.MSG_START_SCAN);
    }
}
