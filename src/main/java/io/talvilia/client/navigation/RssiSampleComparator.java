/*
 * Orders LockManager.RssiSample values by rssi ascending, weakest first, so LockManager.medianRssi
 * can take the middle element of its sorted copy.
 */
package io.talvilia.client.navigation;

import java.util.Comparator;

class RssiSampleComparator implements Comparator {
    final LockManager owner;

    RssiSampleComparator(LockManager p_owner) {
        owner = p_owner;
    }


    @Override
    public int compare(Object lhs, Object rhs) {
        return compareRssi((LockManager.RssiSample) lhs, (LockManager.RssiSample) rhs);
    }

    public int compareRssi(LockManager.RssiSample l, LockManager.RssiSample r) {
        return (l.rssi > r.rssi ? 1 : (l.rssi == r.rssi ? 0 : -1));

    }

}
