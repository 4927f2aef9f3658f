/*
 * Test screen that loops scan, open and disconnect against one Bluetooth lock and counts each
 * outcome. startScan takes the id and password from the input fields and starts a timed scan.
 * ScanAndOpenCallback stops the scan on the first matching advertisement, opens that device when
 * the scan ends, disconnects after the open result and starts the next scan. The fields
 * scannedDevice and connectedDevice hand the device from one step to the next.
 */
package io.talvilia.client;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.dh.bluelock.imp.BlueLockPubCallBackBase;
import com.dh.bluelock.object.LEDevice;
import com.dh.bluelock.pub.BlueLockPub;

import io.talvilia.client.base.BaseCompatActivity;
import io.talvilia.client.base.CustomerApplication;

public class TestScanAndOpenLock extends BaseCompatActivity {
    private String deviceId = "39C80261";
    private String password = "LOCK_PASSWORD";
    /**
     * Passed to every scanDevice call as its timeout.
     */
    private int scanTimeout = 2000;

    private BlueLockPub blueLock;
    private LEDevice scannedDevice;
    private LEDevice connectedDevice;

    private int openSuccessCount;
    private int disconnectSuccessCount;
    private int scanSuccessCount;
    private int connectSuccessCount;
    private int scanFailureCount;
    private int connectFailureCount;
    private int openFailureCount;
    private int disconnectFailureCount;

    @BindView(R.id.successful)
    TextView successful;
    @BindView(R.id.failure)
    TextView failure;
    @BindView(R.id.start)
    Button start;
    @BindView(R.id.suspended)
    Button suspended;
    @BindView(R.id.deviceIdTxt)
    EditText deviceIDText;
    @BindView(R.id.passwordTxt)
    EditText passwordText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test_scan_and_open_lock);
        ButterKnife.bind(this);

        // Both init calls use the application context; a nonzero bleInit result is only logged, so
        // the callback is still registered.
        blueLock = BlueLockPub.bleLockInit(CustomerApplication.getContext());

        int res = blueLock.bleInit(CustomerApplication.getContext());
        if (res != 0) {
            Logger.e("bleInit failed: " + res);
        }

        // Library results reach this screen through the callback object registered here.
        blueLock.addResultCallBack(new ScanAndOpenCallback());
    }

    @OnClick(R.id.start)
    public  void startScan() {
        // The fields are read at each press, so edits made between runs take effect on the next
        // scan; empty fields are used as typed.
        deviceId = deviceIDText.getText().toString();
        password = passwordText.getText().toString();
        blueLock.scanDevice(scanTimeout);
    }

    @OnClick(R.id.suspended)
    public void stopScan() {
        blueLock.stopScanDevice();
    }

    private class ScanAndOpenCallback extends BlueLockPubCallBackBase {
        @Override
        public void scanDeviceCallBack(LEDevice device, int state, int rssi) {
            if (state == 0) {
                // Ids compare case-insensitively, so '39c80261' matches the default '39C80261'.
                if (device.getDeviceId().equalsIgnoreCase(deviceId)) {
                    Logger.i("Device: " + device.getDeviceId() + " Name: " + device.getDeviceName() + " RSSI: " + rssi + " Result: " + state);
                    scanSuccessCount++;
                    scannedDevice = device;
                    // Stops the scan after the first match instead of waiting out the timeout.
                    blueLock.stopScanDevice();
                }
            } else {
                Logger.e("Scan callback FAILED: " + state);
            }
        }

        @Override
        public void scanDeviceEndCallBack(int state) {
            // No match was found during this scan: the failure is counted and no new scan starts,
            // so the loop halts until Start is pressed again.
            if (scannedDevice == null) {
                Logger.i("Failed to scan device: " + state);
                scanFailureCount++;
                return;
            }

            Logger.i("Scan Device End: " + state);

            // Clearing scannedDevice means the next scan counts as a failure unless it finds the
            // lock again.
            connectedDevice = scannedDevice;
            scannedDevice = null;

            // oneKeyOpenDevice receives the device plus the id and password taken at the last
            // Start press.
            blueLock.oneKeyOpenDevice(connectedDevice, deviceId, password);
        }

        @Override
        public void connectDeviceCallBack(int state, int bondState) {
            if (state < 0)
                Logger.e("Connect Device End: " + state + " status: " + bondState);
            else
                Logger.i("Connect Device End: " + state + " status: " + bondState);

            if (state < 0) {
                connectFailureCount++;

                // A failed connect retries by scanning again; a success is only counted, and the
                // open result drives the next step.
                blueLock.scanDevice(scanTimeout);
            } else {
                connectSuccessCount++;
            }
        }

        @Override
        public void disconnectDeviceCallBack(int state, int bondState) {
            if (state<0)
                Logger.e("Disconnect Device End: " + state);
            else {
                Logger.i("Disconnect Device End: " + state);
            }

            if (state < 0) {
                disconnectFailureCount++;
            }  else {
                disconnectSuccessCount++;
            }
        }

        @Override
        public void connectingDeviceCallBack(int state) {
            Logger.i("connectingDeviceCallBack: " + state);
        }

        @Override
        public void openCloseDeviceCallBack(int state, int type, String... args) {
            Logger.i("Open Close Device: " + state);

            if (state < 0) {
                openFailureCount++;
            }  else {
                openSuccessCount++;
            }

            // Disconnects whatever the open result was, then clears connectedDevice before the
            // next cycle.
            blueLock.disconnectDevice(connectedDevice);
            connectedDevice = null;

            // Summary of all eight counters; after one full cycle, before the disconnect result
            // arrives, it reads 'SConn: 1, SScan: 1, SOpen: 1, SDisc: 0, FConn: 0, ...'.
            successful.setText(String.format(
                    "SConn: %d, SScan: %d, SOpen: %d, SDisc: %d, " +
                    "FConn: %d, FScan: %d, FOpen: %d, FDdisc: %d",
                    connectSuccessCount, scanSuccessCount, openSuccessCount, disconnectSuccessCount,
                    connectFailureCount, scanFailureCount, openFailureCount, disconnectFailureCount
            ));

            Logger.i("Restart Scanning");
            blueLock.scanDevice(scanTimeout);
        }
    }
}
