/*
 * Orders LockReading values by rssi ascending, weakest first, so -80 comes before -60.
 * BleLockController.medianRssi sorts with it to pick the middle reading.
 */
package io.talvilia.client.navigation;

import io.talvilia.client.model.LockReading;

import java.util.Comparator;

class ReadingAscComparator implements Comparator {
    final BleLockController owner;

    ReadingAscComparator(BleLockController p_owner) {
        owner = p_owner;
    }


    @Override
    public int compare(Object lhs, Object rhs) {
        return compareRssiAsc((LockReading) lhs, (LockReading) rhs);
    }

    public int compareRssiAsc(LockReading l, LockReading r) {
        return (l.rssi > r.rssi ? 1 : (l.rssi == r.rssi ? 0 : -1));

    }

}
