// Stand-in for the BLE lock SDK's scanned device (no SDK is served; see BlueLockPub).
package com.dh.bluelock.object;

import java.io.Serializable;

public class LEDevice implements Serializable {
    private String deviceId;
    private String deviceName;
    private String deviceAddr;
    private int rssi;

    public LEDevice() {
    }

    public LEDevice(String deviceId, String deviceName, String deviceAddr, int rssi) {
        this.deviceId = deviceId;
        this.deviceName = deviceName;
        this.deviceAddr = deviceAddr;
        this.rssi = rssi;
    }

    public String getDeviceId() { return deviceId; }
    public void setDeviceId(String deviceId) { this.deviceId = deviceId; }
    public String getDeviceName() { return deviceName; }
    public String getDeviceAddr() { return deviceAddr; }
    public int getRssi() { return rssi; }
    public void setRssi(int rssi) { this.rssi = rssi; }
}
