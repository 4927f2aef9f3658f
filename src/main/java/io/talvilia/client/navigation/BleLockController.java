/*
 * Drives Bluetooth lock scanning and opening through the BlueLockPub library and reports progress
 * to one BleListener. startScan initialises the library once, clears the per-scan data and starts
 * a scan. As devices are seen, the inner BleCallback collects readings, devices and diagnostic
 * reports; at scan end it turns median signal strengths into a filtered list of the user's nearby
 * locks. openLock works through the devices recorded for an id one at a time, moving on after a
 * failed connect or open until one opens or the list runs out. One shared instance holds all
 * state, which both public calls and library callbacks change, so openLock depends on the devices
 * collected by the most recent scan.
 */
package io.talvilia.client.navigation;

import android.text.TextUtils;

import com.orhanobut.logger.Logger;
import com.dh.bluelock.imp.BlueLockPubCallBackBase;
import com.dh.bluelock.object.LEDevice;
import com.dh.bluelock.pub.BlueLockPub;

import io.talvilia.client.R;
import io.talvilia.client.base.CustomerApplication;
import io.talvilia.client.bean.ReportLeDeivce;
import io.talvilia.client.model.LockReading;
import io.talvilia.client.model.LocksModel;
import io.talvilia.client.util.AppUtils;
import io.talvilia.client.util.MixPanel.MixPanelUtil;
import io.talvilia.client.util.PasswordUtils;
import io.talvilia.client.util.TimeFormattingUtil;
import io.talvilia.client.util.activityUtil.MainUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 蓝牙锁控制器
 */
public class BleLockController {

    /**
     * Library handle. startScan creates it lazily and release drops it; stopScan, openDevice and
     * the open callback use it once a scan has initialised it.
     */
    private
    BlueLockPub lockPub;

    public
    enum ControllerState { Inactive, Scanning, Opening }

    /**
     * Scanning makes a second startScan return early, Opening is set by openLock with reset, and
     * the scan-end and open callbacks set it back to Inactive.
     */
    private
    ControllerState state;
    /**
     * There is a single receiver, and setListener replaces it. While it is null, notifications are
     * dropped and the scan-end aggregation and filtering are skipped.
     */
    private
    BleListener listener;

    /**
     * Number of scans started since creation or the last reset; it picks the next scan value from
     * the interval tables in a cycle.
     */
    private
    int scanCount;
    /**
     * Key into devicesByLockId for the open in progress; it is also what recordOpen receives as
     * the device id.
     */
    private
    String currentLockId;
    /**
     * Position, within the current key's device list, of the device being tried; it is advanced
     * after each failed attempt.
     */
    private
    int attemptIndex;
    /**
     * Device passed to oneKeyOpenDevice, kept so the open callback can disconnect it afterwards.
     */
    private
    LEDevice currentDevice;
    /**
     * Latest code from a failed connect, an open result or a skipped device; openLock reports it
     * to onDeviceOpen once no devices remain.
     */
    private
    int lastErrorCode;
    private
    long scanStartTime;

    private
    boolean xiaomi4W; // use Xiaomi 4W?
    /**
     * Lets the brand and model check run only once; isXiaomi4W stores its answer in the field
     * above.
     */
    private
    boolean xiaomi4WChecked;

    /**
     * Number of distinct device ids with readings in the last finished scan, sent to analytics.
     */
    private
    int lockCount;
    /**
     * Number of distinct device addresses added since the current scan started.
     */
    private
    int deviceCount;
    /**
     * Set by the first non-null scanned device; neither reset nor startScan clears it.
     */
    private
    boolean deviceFound;


    /**
     * Readings per scanned device id, newest first; cleared when each scan starts.
     */
    private
    Map<String, List<LockReading>> readingsByDeviceId = new HashMap<>();

    /**
     * Devices per scanned device id, one entry per address. openLock looks ids up here, so its key
     * is the device id the scanner reports.
     */
    private
    Map<String, List<LEDevice>> devicesByLockId = new HashMap<>();

    /**
     * Diagnostic history keyed by device id and then by device address; cleared when each scan
     * starts.
     */
    private
    Map<String, Map<String, ReportLeDeivce>> reportsByDeviceId = new HashMap<>();


    private
    static BleLockController instance;


    /**
     * Scan values cycled by scanCount. The second table is used only for the phone brand and model
     * matched in isXiaomi4W.
     */
    private
    static final int scanIntervals[] = {1200, 1500, 2000, 3000, 5000, 8000};
    private
    static final int scanIntervalsMi4W[] = {2500, 3000, 3500, 4000, 5000, 8000};

    /**
     * recordOpen uses these two to skip a second record of the same result within 30 seconds of
     * the last one.
     */
    private
    long lastRecordTime = 0L;
    private
    int lastOpenResult = -1;


    /**
     * Creates the shared controller lazily; the second check inside the synchronized block stops
     * two threads from both constructing it.
     */
    static public BleLockController getInstance() {
        if (instance == null) {
            synchronized (BleLockController.class) {
                if (instance == null) {
                    instance = new BleLockController();
                }
            }

        }
        return instance;
    }


    public
    boolean isDeviceFound() {
        return deviceFound;
    }

    public
    void setListener(BleListener listener) {
        this.listener = listener;
    }

    public
    BlueLockPub getLockPub() {
        return lockPub;
    }


    /**
     * Marks the controller idle and restarts the interval cycle at its first entry. It does not
     * stop a library scan already running and does not clear collected devices.
     */
    public
    void reset() {
        state = ControllerState.Inactive;
        scanCount = 0;
    }

    /**
     * Drops the library handle, so the next startScan initialises the library again and installs a
     * fresh callback.
     */
    public
    void release() {
        if (lockPub != null) {
            lockPub = null;
        }
    }


    /**
     * Throws BleException when the library handle cannot be created or bleInit returns a non-zero
     * code. A call made while already scanning returns without notifying the listener.
     */
    public
    void startScan() throws BleException {

        // Initialisation runs only while no handle is held, so each handle gets its callback
        // installed once.
        if (lockPub == null) {
            lockPub = BlueLockPub.bleLockInit(CustomerApplication.getContext());
            if (lockPub == null) {
                Logger.e("blelock init failed.");
                throw new BleException(CustomerApplication.getString2(R.string.bluetooth_open_failure));
            }
            int init = lockPub.bleInit(CustomerApplication.getContext());
            if (init != 0) {
                Logger.e("bleInit failed: " + init);
                throw new BleException(CustomerApplication.getString2(R.string.bluetooth_open_failure));
            }
            lockPub.setResultCallBack(new BleCallback());
        }
        if (state == ControllerState.Scanning) {
            Logger.w("Already scanning, ignored");
            return;
        }
        Logger.i("Start scanning");
        MainUtil.getUserLocks();
        if (listener != null) {
            listener.onScanStart();
        }

        // Per-scan data is cleared here, so devices found by earlier scans can no longer be opened
        // after a new scan starts.
        clearReports();

        //清空数据
        readingsByDeviceId.clear();
        devicesByLockId.clear();
        lockCount = 0;
        deviceCount = 0;

        state = ControllerState.Scanning;

        // Example: the first scan after reset has scanCount 0 and uses 1200, or 2500 on the
        // matched model. scanCount is incremented after the call, so the seventh scan wraps back
        // to index 0.
        int ms = getScanInterval();
        lockPub.scanDevice(ms);

        scanStartTime = System.currentTimeMillis();
        scanCount++;

        MixPanelUtil.getInstance().trackStartScan();
    }


    /**
     * Both tables have six entries, so the same modulo index is valid for either one.
     */
    private
    int getScanInterval() {
        return isXiaomi4W() ? scanIntervalsMi4W[scanCount % scanIntervals.length] : scanIntervals[scanCount % scanIntervals.length];
    }

    /**
     * The brand comparison ignores case but the model comparison is exact; the result is cached
     * after the first call.
     */
    private
    boolean isXiaomi4W() {
        if (xiaomi4WChecked)
            return xiaomi4W;

        xiaomi4WChecked = true;
        String phone_brand = AppUtils.getDeviceBrand();
        String phone_model = AppUtils.getSystemModel();
        xiaomi4W = (phone_brand.equalsIgnoreCase("Xiaomi") && phone_model.equals("MI 4W"));
        return xiaomi4W;

    }


    /**
     * Only a scan in progress is stopped. startScan sets Scanning only after initialising lockPub.
     */
    public
    void stopScan() {
        if (state == ControllerState.Scanning) {
            Logger.i("Stop scanning");
            state = ControllerState.Inactive;
            lockPub.stopScanDevice();

        } else
            Logger.i("Ignore stop scanning, current status = " + state);
    }


    /**
     * Starts (reset true) or continues (reset false) trying the devices recorded for lockId.
     * Callbacks call it again with reset false after advancing attemptIndex, so devices are tried
     * in list order. Once none remain it sets Inactive and reports lastErrorCode. Example: with
     * two devices, if the first connect fails, attemptIndex becomes 1 and the second device is
     * opened; if that fails too, index 2 equals the size and the failure is reported.
     */
    public
    void openLock(String lockId, boolean reset) {
        currentLockId = lockId;
        List<LEDevice> devices = devicesByLockId.get(lockId);
        if (reset) {
            state = ControllerState.Opening;
            attemptIndex = 0;
            currentDevice = null;
        }
        // One branch handles an id not seen in the last scan, an empty list and an exhausted list.
        if ((devices == null) || (devices.size() <= 0) || (attemptIndex >= devices.size())) {
            state = ControllerState.Inactive;
            if (listener != null) {
                listener.onDeviceOpen(lastErrorCode);
            }

            MixPanelUtil.getInstance().trackEndOpenLock(lastErrorCode);
            return;
        }


        openDevice(devices.get(attemptIndex));
    }

    /**
     * Sends an open record for the lock whose device id matches, unless the same result was sent
     * less than 30 seconds earlier. Example: a failure at 0 s and the same failure at 10 s send
     * one record, but a success at 10 s sends another. An empty id sends nothing but still updates
     * lastOpenResult.
     */
    private
    void recordOpen(String device_id, int result, String bt_address) {
        if (!TextUtils.isEmpty(device_id)) {
            long now = System.currentTimeMillis();
            if (((now - lastRecordTime) < (30 * 1000)) && (lastOpenResult == result)) {
                return;
            }
            lastRecordTime = now;
            LocksModel l = LockManager.getInstance().getLock(device_id);
            if(l != null){
                MainUtil.sendOpenRecord(l.id, result, bt_address);
            }
        }
        lastOpenResult = result;
    }


    /**
     * Opens one scanned device using the decrypted password of the matching user lock. The outcome
     * arrives later in connectDeviceCallBack or openCloseDeviceCallBack.
     */
    private
    void openDevice(LEDevice ledevice) {
        LocksModel lock = findLock(ledevice.getDeviceId());
        if (lock != null) {
            Logger.d("Opening device: " + lock.device_id + " name: " + ledevice.getDeviceName());
            String password = PasswordUtils.decryptPassword(lock.device_password);
            lockPub.oneKeyOpenDevice(ledevice, lock.device_id, password);
            currentDevice = ledevice;
            if (listener != null) {
                listener.onOpeningDevice(lock);
            }
        } else {
            Logger.w("Ignore opening because lock not found in scan results");
            // A device that is not among the user's locks counts as a failed attempt with code
            // -99, and the next device is tried at once; the recursion goes no deeper than the
            // list length.
            lastErrorCode = -99;
            attemptIndex++; // try next one
            openLock(currentLockId, false);
        }
    }

    /**
     * Linear search of the session's lock list rather than LockManager's cache; the first lock
     * with an equal device_id wins.
     */
    private
    LocksModel findLock(String device_id) {
        List<LocksModel> locks = SessionStore.getUserModel().locks;
        for (LocksModel l : locks) {
            if (l.device_id.equals(device_id))
                return l;
        }
        return null;
    }

    /**
     * Adds a device under its id unless one with the same address is already there. Repeated
     * advertisements from one device therefore give one entry and one deviceCount increment.
     */
    private
    void addDevice(String device_id, LEDevice ledevice) {
        List<LEDevice> devices = devicesByLockId.get(device_id);
        if (devices == null) {
            devices = new ArrayList<>();
            devicesByLockId.put(device_id, devices);
        }
        boolean found = false;
        for (LEDevice ld : devices) {
            if (ld.getDeviceAddr().equals(ledevice.getDeviceAddr())) {
                found = true;
            }
        }
        if (!found) {
            deviceCount++;
            devices.add(ledevice);
        }

    }

    /**
     * 查找名称为 one 的设备
     */
    public LEDevice getOneDevice(String device_id) {
        // The id must already have a device list from the current scan. The method returns null
        // when no name matches.
        List<LEDevice> leDeviceList = devicesByLockId.get(device_id);
        for (LEDevice d : leDeviceList) {
            String name = d.getDeviceName();
            if (name.equalsIgnoreCase("one")) {
                return d;
            }
        }
        return null;

    }


    /**
     * Keeps user locks whose android_click_rssi is at or below the reading's median rssi, in the
     * readings' strongest-first order, and stores the reading on the shared lock model. Example: a
     * threshold of -75 keeps a median of -70, but a median of -80 is logged and skipped. When the
     * user's list repeats a device id, the map lets only the first accepted lock through.
     */
    private
    ArrayList<LocksModel> filterLocks(List<LockReading> readings) {
        List<LocksModel> locks = SessionStore.getUserModel().locks;
        ArrayList<LocksModel> nearby_locks = new ArrayList<>();
        HashMap<String, String> reported_locks = new HashMap<>(); // avoid duplicate results
        for (LockReading r : readings) {
            String dev = r.deviceId;
            for (LocksModel lm : locks) {
                if (dev.equals(lm.device_id) && reported_locks.get(dev) == null) {
                    if (lm.android_click_rssi <= r.rssi) {
                        lm.reading = r;
                        nearby_locks.add(lm);
                        reported_locks.put(dev, dev);
                    } else {
                        Logger.i("Has lock permissions but rssi is too small: " + dev
                                + " rssi: " + lm.android_click_rssi + " real: " + r.rssi);
                    }
                }
            }
        }
        Logger.i("Filtered locks: " + nearby_locks.size() + "\n\t" + nearby_locks + "\n");
        return nearby_locks;
    }


    /**
     * Reduces each device's readings to one LockReading that holds the median rssi and the name of
     * the first (newest) reading, then sorts the results strongest first.
     */
    private
    ArrayList<LockReading> buildReadings() {
        ArrayList<LockReading> results = new ArrayList<>();
        for (Map.Entry<String, List<LockReading>> e : readingsByDeviceId.entrySet()) {
            String deviceId = e.getKey();
            List<LockReading> readings = e.getValue();
            double rssi = medianRssi(readings);
            LockReading reading = new LockReading();
            reading.deviceId = deviceId;
            reading.rssi = rssi;
            if (readings.size() > 0) {
                reading.deviceName = readings.get(0).deviceName;
            }
            results.add(reading);
        }
        Collections.sort(results, new ReadingDescComparator(BleLockController.this));
        return results;

    }

    /**
     * Sorts a copy ascending and takes index size/2, which is the upper middle for even sizes.
     * [-80,-70,-65,-60] gives -65, [-80,-70,-60] gives -70, and an empty list gives 0.
     */
    private
    double medianRssi(List<LockReading> a) {
        ArrayList<LockReading> b = new ArrayList<>(a);
        if (b.size() == 0)
            return 0;
        Collections.sort(b, new ReadingAscComparator(BleLockController.this));
        return b.get(b.size() / 2).rssi;
    }

    /**
     * For each device id and address, keeps the last ten rssi values and times, newest first, plus
     * the lock's thresholds. Lock details are copied once the device is found among the user's
     * locks; until then the lookup repeats on every report.
     */
    private
    void reportDevice(LEDevice ledevice) {
        if (ledevice == null) {
            return;
        }
        Map<String, ReportLeDeivce> listMap = reportsByDeviceId.get(ledevice.getDeviceId());
        if (listMap == null) {
            listMap = new HashMap<>();
            reportsByDeviceId.put(ledevice.getDeviceId(), listMap);
        }

        ReportLeDeivce reportLeDeivce = listMap.get(ledevice.getDeviceAddr());
        if (reportLeDeivce == null) {
            reportLeDeivce = new ReportLeDeivce();
            listMap.put(ledevice.getDeviceAddr(), reportLeDeivce);
        }

        List<Integer> rssiList = reportLeDeivce.getRssi();
        if (rssiList == null) {
            rssiList = new ArrayList<>();
            reportLeDeivce.setRssi(rssiList);
        }
        // Inserting at the head and dropping the tail keeps at most ten values; the time list is
        // trimmed the same way, so the two stay aligned.
        rssiList.add(0, ledevice.getRssi());
        if(rssiList.size() > 10){
            rssiList.remove(rssiList.size()-1);
        }
        List<String> timeList = reportLeDeivce.getTime();
        if (timeList == null) {
            timeList = new ArrayList<>();
            reportLeDeivce.setTime(timeList);
        }

        timeList.add(0, TimeFormattingUtil.getNowDatetime());
        if(timeList.size() > 10){
            timeList.remove(timeList.size()-1);
        }

        reportLeDeivce.setDeviceAddr(ledevice.getDeviceAddr());
        reportLeDeivce.setDeviceName(ledevice.getDeviceName());
        reportLeDeivce.setDeviceid(ledevice.getDeviceId());
        // 如果reportLeDeivce的userLock为true,则说明已经更新了锁的数据
        if(!reportLeDeivce.isUserLock()){
            LocksModel lock = LockManager.getInstance().getLock(ledevice.getDeviceId());
            reportLeDeivce.setUserLock(lock != null);
            if(lock != null){
                reportLeDeivce.setLockId(lock.id);
                reportLeDeivce.setLockName(lock.name);
                reportLeDeivce.setAndroidRssi(lock.android_rssi);
                reportLeDeivce.setAndroidClickRssi(lock.android_click_rssi);
                reportLeDeivce.setIosRssi(lock.rssi);
                reportLeDeivce.setIosClickRssi(lock.click_rssi);
            }
        }


    }

    /**
     * Flattens all reports into a new list, skipping empty device ids and null entries. The order
     * follows HashMap iteration and is not stable.
     */
    public List<ReportLeDeivce> getReportDevices(){
        List<ReportLeDeivce> reportLeDeivceList = new ArrayList<>();
        if(reportsByDeviceId == null || reportsByDeviceId.size() <= 0){
            return reportLeDeivceList;
        }
        Set<String> deviceIds = reportsByDeviceId.keySet();
        if(deviceIds != null && deviceIds.size() > 0){
            for(String latitude : deviceIds){
                if(TextUtils.isEmpty(latitude)){
                    continue;
                }
                Map<String,ReportLeDeivce> mapDevice = reportsByDeviceId.get(latitude);
                if(mapDevice == null){
                    continue;
                }
                Set<String> deviceAddressSet = mapDevice.keySet();
                if(deviceAddressSet == null || deviceAddressSet.size() <= 0){
                    continue;
                }
                for(String device : deviceAddressSet){
                    ReportLeDeivce reportleDevice = mapDevice.get(device);
                    if(reportleDevice == null){
                        continue;
                    }
                    reportLeDeivceList.add(reportleDevice);
                }
            }
        }
        return reportLeDeivceList;
    }

    private
    void clearReports() {
        if (reportsByDeviceId != null) {
            reportsByDeviceId.clear();
        }
    }


    /**
     * Receives the library callbacks and updates the controller's fields directly; startScan
     * installs it.
     */
    private
    class BleCallback extends BlueLockPubCallBackBase {

        /**
         * The listener and the report history receive every callback, including failed ones.
         * Readings and devices are recorded only for errorCode 0, using the callback's rssi
         * argument rather than the device's own value.
         */
        @Override
        public
        void scanDeviceCallBack(LEDevice ledevice, int errorCode,
                                int rssi) {
            if (listener != null) {
                listener.callBackLedevice(ledevice);
            }
            reportDevice(ledevice);

            if (ledevice != null && !deviceFound) {
                deviceFound = true;
            }

            if (errorCode == 0) {
                LockReading reading = new LockReading();
                reading.deviceId = ledevice.getDeviceId();
                reading.deviceName = ledevice.getDeviceName();
                reading.rssi = rssi;
                reading.timestamp = System.currentTimeMillis();
                if (readingsByDeviceId.get(reading.deviceId) == null) {
                    readingsByDeviceId.put(reading.deviceId, new ArrayList<LockReading>());
                }
                readingsByDeviceId.get(reading.deviceId).add(0, reading); // add to head
                addDevice(reading.deviceId, ledevice);

                Logger.i("Scan callback: " + reading);

            } else {
                Logger.e("Scan callback FAILED: " + errorCode);
            }

        }

        /**
         * Ends the scan whatever the error code. Aggregation and filtering run only when a
         * listener is set; lockCount then counts distinct device ids seen, not locks the user
         * owns.
         */
        @Override
        public
        void scanDeviceEndCallBack(int errorCode) {
            Logger.i("Scan Device End: " + errorCode);
            state = ControllerState.Inactive;
            if (listener != null) {
                List<LockReading> readings = buildReadings();
                List<LocksModel> nearby_locks = filterLocks(readings);
                lockCount = (readings == null) ? 0 : readings.size();
                MixPanelUtil.getInstance().trackEndScan(lockCount, deviceCount, nearby_locks.size(), errorCode);
                listener.onScanEnd(nearby_locks);
            }
        }


        /**
         * A negative code counts as a failed attempt. The next device is started before
         * onConnectFailed is sent, so the listener may already have received onOpeningDevice or
         * onDeviceOpen for that next step.
         */
        @Override
        public
        void connectDeviceCallBack(int errorCode, int status) {
            if (errorCode < 0) {
                Logger.e("Connect Device End: " + errorCode + " status: " + status);
                lastErrorCode = errorCode;
                attemptIndex++;
                openLock(currentLockId, false); // try next
                if (listener != null) {
                    listener.onConnectFailed(errorCode);
                }

            } else {
                Logger.i("Connect Device End: " + errorCode + " status: " + status);
            }
        }

        @Override
        public
        void disconnectDeviceCallBack(int errorCode, int status) {
            if (errorCode < 0) {
                Logger.e("Disconnect Device End: " + errorCode);

            } else {
                Logger.i("Disconnect Device End: " + errorCode);

            }
        }

        @Override
        public
        void connectingDeviceCallBack(int ledeviceId) {
            Logger.i("connectingDeviceCallBack: " + ledeviceId);
        }

        /**
         * The base behaviour runs first, then the result is forwarded to onBindcard.
         */
        @Override
        public
        void addPaswdAndCardKeyCallBack(int errorcode) {
            super.addPaswdAndCardKeyCallBack(errorcode);
            if (listener != null) {
                listener.onBindcard(errorcode);
            }

        }

        /**
         * Stores the code, disconnects the device just used, then either reports success or moves
         * on to the next device.
         */
        @Override
        public
        void openCloseDeviceCallBack(int errorCode, int lockStatus,
                                     String... deviceAddr) {
            state = ControllerState.Inactive;
            MixPanelUtil.getInstance().trackOpenLockDevice(errorCode);

            if (errorCode != 0) {
                Logger.e("Open Device Failed: " + errorCode);

            } else {
                Logger.i("Open Device Succeeded: " + errorCode);
            }

            lastErrorCode = errorCode;

            // disconnect it now.
            if(currentDevice != null){
                lockPub.disconnectDevice(currentDevice);
                currentDevice = null;
            }

            if (errorCode == 0) {
                recordOpen(currentLockId, errorCode, "");
                if (listener != null) {
                    listener.onDeviceOpen(errorCode);
                }

            } else {

                attemptIndex++;
                openLock(currentLockId, false); // try next

            }

            // Records results reached after two or more attempts. Example: failures on devices 0
            // and 1 leave attemptIndex at 2, so the second failure is recorded. A success on the
            // third device is sent once above, and this second call is dropped by recordOpen's
            // 30-second check.
            if (attemptIndex > 1) {
                recordOpen(currentLockId, errorCode, "");
            }


        }


    }


}
