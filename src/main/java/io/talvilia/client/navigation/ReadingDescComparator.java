/*
 * Orders LockReading values by rssi descending, strongest first, so -60 comes before -80.
 * buildReadings sorts with it, so scan results list the strongest signals first.
 */
package io.talvilia.client.navigation;

import io.talvilia.client.model.LockReading;

import java.util.Comparator;

class ReadingDescComparator implements Comparator {
    final BleLockController owner;

    ReadingDescComparator(BleLockController p_owner) {
        owner = p_owner;
    }


    @Override
    public int compare(Object lhs, Object rhs) {
        return compareRssiDesc((LockReading) lhs, (LockReading) rhs);
    }

    public int compareRssiDesc(LockReading l, LockReading r) {
        return (l.rssi > r.rssi ? -1 : (l.rssi == r.rssi ? 0 : 1));

    }

}
