/*
 * Plain data holder that describes one scanned Bluetooth lock device for reporting: which phone
 * saw it, whether it is one of the user's locks, the lock's id and name, the device's address and
 * name, and signal-strength figures. Android and iOS averages and click-moment readings are kept
 * as separate doubles. The raw samples sit in two lists, one of string timestamps and one of
 * integer readings. The class has no logic beyond accessors and toString, and every field starts
 * at null, false or 0.0 until it is set.
 */
package io.talvilia.client.bean;

import java.util.List;

public class ReportLeDeivce {

    /**
     * 手机id
     */
    private String deviceid;
    /**
     * 是否为用户的门禁
     */
    private boolean isUserLock;
    /**
     * 门禁lockid
     */
    private String lockId;
    /**
     * 门禁lockname
     */
    private String lockName;
    /**
     * 蓝牙设备的mac地址
     */
    private String deviceAddr;
    /**
     * 蓝牙设备名
     */
    private String deviceName;
    /**
     * android 扫描当前平均信号强度
     */
    private double androidRssi;
    /**
     * android 手机点击瞬间信号强度
     */
    private double androidClickRssi;
    /**
     * ios 扫描当前平均信号强度
     */
    private double iosRssi;
    /**
     * ios 手机点击瞬间信号强度
     */
    private double iosClickRssi;
    /**
     * 当前门禁收集的时间戳
     */
    private List<String> time;
    /**
     * 当前门禁收集到的信号强度
     */
    private List<Integer> rssi;

    public String getLockId() {
        return lockId;
    }

    /**
     * The four rssi doubles are independent of each other, and nothing here derives them from the
     * rssi list.
     */
    public double getAndroidRssi() {
        return androidRssi;
    }

    public void setAndroidRssi(double androidRssi) {
        this.androidRssi = androidRssi;
    }

    public double getAndroidClickRssi() {
        return androidClickRssi;
    }

    public void setAndroidClickRssi(double androidClickRssi) {
        this.androidClickRssi = androidClickRssi;
    }

    public double getIosRssi() {
        return iosRssi;
    }

    public void setIosRssi(double iosRssi) {
        this.iosRssi = iosRssi;
    }

    public double getIosClickRssi() {
        return iosClickRssi;
    }

    public void setIosClickRssi(double iosClickRssi) {
        this.iosClickRssi = iosClickRssi;
    }

    public String getDeviceAddr() {
        return deviceAddr;
    }

    public void setDeviceAddr(String deviceAddr) {
        this.deviceAddr = deviceAddr;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getLockName() {
        return lockName;
    }

    public void setLockName(String lockName) {
        this.lockName = lockName;
    }

    public void setLockId(String lockId) {
        this.lockId = lockId;
    }

    public List<String> getTime() {
        return time;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list show through
     * getTime and toString.
     */
    public void setTime(List<String> time) {
        this.time = time;
    }

    public boolean isUserLock() {
        return isUserLock;
    }

    public void setUserLock(boolean userLock) {
        isUserLock = userLock;
    }

    public String getDeviceid() {
        return deviceid;
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    public List<Integer> getRssi() {
        return rssi;
    }

    /**
     * Like setTime, this keeps the given list reference; a null list prints as null in toString.
     */
    public void setRssi(List<Integer> rssi) {
        this.rssi = rssi;
    }

    @Override
    public String toString() {
        // Doubles are printed inside single quotes like the strings, and rssi comes before time,
        // so any parser of this text must expect that layout.
        return "ReportLeDeivce{" +
                "deviceid='" + deviceid + '\'' +
                ", isUserLock=" + isUserLock +
                ", lockId='" + lockId + '\'' +
                ", lockName='" + lockName + '\'' +
                ", deviceAddr='" + deviceAddr + '\'' +
                ", deviceName='" + deviceName + '\'' +
                ", androidRssi='" + androidRssi + '\'' +
                ", androidClickRssi='" + androidClickRssi + '\'' +
                ", iosRssi='" + iosRssi + '\'' +
                ", iosClickRssi='" + iosClickRssi + '\'' +
                ", rssi=" + rssi +
                ", time=" + time +
                '}';
    }
}
