// Stand-in for the BLE lock SDK's result callback base: the app overrides what it needs.
package com.dh.bluelock.imp;

import com.dh.bluelock.object.LEDevice;

public class BlueLockPubCallBackBase {
    public void scanDeviceCallBack(LEDevice device, int errorCode, int rssi) { }
    public void scanDeviceEndCallBack(int errorCode) { }
    public void connectingDeviceCallBack(int state) { }
    public void connectDeviceCallBack(int errorCode, int status) { }
    public void disconnectDeviceCallBack(int errorCode, int status) { }
    public void addPaswdAndCardKeyCallBack(int errorCode) { }
    public void openCloseDeviceCallBack(int errorCode, int lockStatus, String... args) { }
}
