/*
 * Callbacks through which BleLockController reports scan start, each scanned device, the filtered
 * nearby locks at scan end, open progress, connect failures, the final open result and
 * card-binding results.
 */
package io.talvilia.client.navigation;

import com.dh.bluelock.object.LEDevice;

import io.talvilia.client.model.LocksModel;

import java.util.List;

/**
 * Ble 的接口回调
 */
public interface BleListener {

    public
    void callBackLedevice(LEDevice ledevice);

    public
    void onScanStart();

    public
    void onScanEnd(List<LocksModel> results);

    public
    void onOpeningDevice(LocksModel lockModel);

    public
    void onConnectFailed(int errorCode);

    public
    void onDeviceOpen(int errorCode);

    public
    void onBindcard(int errorcode);

}
