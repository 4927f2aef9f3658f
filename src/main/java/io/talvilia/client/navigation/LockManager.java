/*
 * Caches the signed-in user's locks from SessionStore, indexed by device id, and works out nearby
 * locks from RSSI samples grouped by device id. reload rebuilds the index from the session's lock
 * list. getInstance runs reload once on creation, so later session changes appear only after
 * another reload. getNearbyGroups sorts the sample groups by median and keeps recent groups that
 * pass a lock threshold; getNearbyLocks turns those groups into lock models carrying a minimal
 * LEDevice.
 */
package io.talvilia.client.navigation;

import com.dh.bluelock.object.LEDevice;

import io.talvilia.client.model.LocksModel;
import io.talvilia.client.model.UserModelInIf;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *
 * 设备管理员
 *
 */
public class LockManager {


    /**
     * One signal reading for a device. toString prints only rssi, so logged groups read as lists
     * of values.
     */
    public class RssiSample {

        public
        String deviceId;
        public
        double rssi;
        public
        long timestamp;

        @Override
        public String toString() {
            return "" + rssi;
        }
    }


    private List<LocksModel> locks;
    /**
     * Maps device_id to lock; when ids repeat, the later lock overwrites the earlier one.
     */
    private Map<String, LocksModel> locksByDeviceId = new HashMap<>();

    /**
     * Sample groups keyed by device id, read by getNearbyGroups.
     */
    private Map<String, ArrayList<RssiSample>> scanSamples = new HashMap<>();

    private Map<String, ArrayList<LEDevice>> devicesByLockId = new HashMap<>();


    static private LockManager instance;

    static public LockManager getInstance() {
        if (instance == null) {
            synchronized (LockManager.class) {
                if (instance == null) {
                    instance = new LockManager();
                    instance.reload();
                }
            }

        }
        return instance;
    }

    /**
     * With no session or no lock list, the previous cache is left untouched. Otherwise the index
     * is rebuilt from scratch and the session's own list object is kept as locks.
     */
    public void reload() {

        UserModelInIf umii = SessionStore.getUserModel();
        if (umii == null || umii.locks == null)
            return;
        if (locksByDeviceId != null) {
            locksByDeviceId.clear();
        } else {
            locksByDeviceId = new HashMap<>();
        }
        this.locks = umii.locks;
        for (LocksModel lock : umii.locks) {
            locksByDeviceId.put(lock.device_id, lock);
        }
    }



    /**
     * 获取已绑定所有门锁
     */
    public List<LocksModel> getLocks() {
        return locks;
    }

    public boolean hasMultipleLocks() {
        return (locks != null) && (locks.size() > 1);
    }

    public LocksModel getLock(String deviceId) {
        return locksByDeviceId.get(deviceId);
    }


    /**
     * Returns groups sorted weakest median first and skips any group whose first sample is more
     * than 2000 ms old. A group is kept when its lock is known, its median is negative (which
     * rules out the 0 of an empty group) and it is above android_click_rssi or android_rssi.
     * Example: a median of -65 with thresholds -70 and -60 passes the first test.
     */
    public ArrayList<ArrayList<RssiSample>> getNearbyGroups() {

        Collection<ArrayList<RssiSample>> groups = scanSamples.values();
        ArrayList<ArrayList<RssiSample>> tmp_groups = new ArrayList<>(groups);
        Collections.sort(tmp_groups, new GroupMedianComparator(LockManager.this));

        ArrayList<ArrayList<RssiSample>> nearby_groups = new ArrayList<>();

        long now = System.currentTimeMillis();

        for (ArrayList<RssiSample> group : tmp_groups) {
            if (group.size() < 0)
                continue;
            if (now - group.get(0).timestamp > 2000)
                continue;

            double rssi = medianRssi(group);

            if (group.size() > 0) {
                String dev = group.get(0).deviceId;
                LocksModel lock = locksByDeviceId.get(dev);
                if ((lock != null) && (rssi < 0)
                        && ((rssi > lock.android_click_rssi) || (rssi > lock.android_rssi))) {
                    nearby_groups.add(group);
                }
            }
        }
        return nearby_groups;
    }

    /**
     * 获取附近门锁列表
     */
    public ArrayList<LocksModel> getNearbyLocks() {

        // Uses each group's first sample rssi rather than its median, truncated to int (-65.7
        // becomes -65), and stores the new LEDevice on the shared lock model. The order follows
        // getNearbyGroups.
        ArrayList<ArrayList<RssiSample>> nearby_groups = getNearbyGroups();


        ArrayList<LocksModel> nearby_locks = new ArrayList<>();

        for (ArrayList<RssiSample> g : nearby_groups) {
            if (g.size() > 0) {
                String deviceId = g.get(0).deviceId;
                double rssi = g.get(0).rssi;
                LocksModel lm = locksByDeviceId.get(deviceId);
                if (lm != null) {
                    LEDevice leDevice = new LEDevice();
                    leDevice.setDeviceId(deviceId);
                    leDevice.setRssi((int) rssi);
                    lm.leDevice = leDevice;
                    nearby_locks.add(lm);
                }
            }
        }
        return nearby_locks;
    }

    /**
     * Sorts a copy, so the caller's group keeps its order. Takes the element at index size/2 and
     * returns 0 for an empty list. GroupMedianComparator calls it.
     */
    public double medianRssi(ArrayList<RssiSample> a) {
        ArrayList<RssiSample> b = new ArrayList<>(a);
        if (b.size() == 0)
            return 0;
        Collections.sort(b, new RssiSampleComparator(LockManager.this));
        return b.get(b.size() / 2).rssi;
    }

    /**
     * Null when no devices are stored for the id.
     */
    public List<LEDevice> getDevices(String lockId) {
        return (devicesByLockId != null) ? devicesByLockId.get(lockId) : null;
    }


}
