/*
 * Orders RssiSample groups by median rssi ascending, weakest signal first, using
 * LockManager.medianRssi. For example, medians -80 and -60 compare as -1. getNearbyGroups sorts
 * with it.
 */
package io.talvilia.client.navigation;

import java.util.ArrayList;
import java.util.Comparator;

class GroupMedianComparator implements Comparator {
    final LockManager owner;

    GroupMedianComparator(LockManager p_owner) {
        owner = p_owner;
    }


    @Override
    public int compare(Object lhs, Object rhs) {
        return compareGroups((ArrayList<LockManager.RssiSample>) lhs, (ArrayList<LockManager.RssiSample>) rhs);
    }

    public int compareGroups(ArrayList<LockManager.RssiSample> l, ArrayList<LockManager.RssiSample> r) {
        double mleft = owner.medianRssi(l);
        double mright = owner.medianRssi(r);
        return (mleft > mright ? 1 : (mleft == mright ? 0 : -1));

    }

}
