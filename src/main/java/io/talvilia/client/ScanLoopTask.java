/*
 * Self-reposting one-second tick for the entrance guard. It releases an opening after enough idle
 * ticks, counts ticks while scanning is free, and refreshes devices once six free ticks have been
 * counted. It stops reposting once the activity is finishing.
 */
package io.talvilia.client;

import android.util.Log;

class ScanLoopTask implements Runnable {
    final TestEntranceGuard guard;

    ScanLoopTask(TestEntranceGuard guard) {
        this.guard = guard;
    }

    @Override
    public void run() {
        final int idleThreshold = 20;
        // idleTicks is zeroed whenever the scan branch runs, so it only reaches 20 while canScan
        // is false or an opening is in progress.
        if (guard.idleTicks >= idleThreshold) {
            // gives up on the current opening after 20 idle ticks
            guard.opening = false;
        }

        final int scanTicks = 6;
        Log.e("==============      ", guard.scanTicks + "是否可以扫描" + guard.canScan + "是否正在开门" + !guard.opening);
        if (guard.canScan && !guard.opening) {
            if (guard.scanTicks == 0) Log.e("==============      ", "开始扫描");
            if (guard.scanTicks >= scanTicks) {
                // after 6 ticks refreshes devices
                Log.e("==============      ", "停止扫描");
                guard.opening = false;
                // A refresh that picks a device zeroes scanTicks, and the increment below then
                // makes it 1.
                guard.refreshDevices();
            }
            guard.scanTicks += 1;
            guard.idleTicks = 0;
        }

        guard.idleTicks += 1;

        // executes every 1 seconds
        if (!guard.isFinishing()) {
            guard.handler.postDelayed(this, 1000);
        }
    }
}
