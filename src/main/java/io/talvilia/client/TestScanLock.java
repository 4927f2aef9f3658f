/*
 * Scan-reliability test screen for one Bluetooth lock: it repeats timed scans, counts how often
 * the lock is seen and calls no open method. startScan takes the id and password from the input
 * fields. ScanLockCallback remembers the last matching advertisement. Each scan end counts a
 * success or a failure, logs failures with a timestamp, refreshes the status text and starts the
 * next scan. The connect, disconnect and open callbacks count results as the scan-and-open screen
 * does.
 */
package io.talvilia.client;

import android.os.Bundle;
import android.text.TextUtils;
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

import org.joda.time.DateTime;

import java.util.ArrayList;

public class TestScanLock extends BaseCompatActivity {
    private String deviceId = "169E16A4";
    private String password = "123456";
    private int scanTimeout = 2000;

    private BlueLockPub blueLock;
    private LEDevice scannedDevice;
    private LEDevice connectedDevice;

    private int scanHitCount;
    private int openSuccessCount;
    private int disconnectSuccessCount;
    private int scanEndSuccessCount;
    private int connectSuccessCount;
    private int scanEndFailureCount;
    private int connectFailureCount;
    private int openFailureCount;
    private int disconnectFailureCount;

    /**
     * Holds one line per failed scan, kept for the life of the activity and shown in full under
     * the counts.
     */
    private ArrayList<String> failureLog = new ArrayList<>();

    @BindView(R.id.successful)
    TextView successful;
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
        setContentView(R.layout.test_scan_lock);
        ButterKnife.bind(this);

        blueLock = BlueLockPub.bleLockInit(CustomerApplication.getContext());

        // A nonzero bleInit result is only logged; the callback below is registered either way.
        int res = blueLock.bleInit(CustomerApplication.getContext());
        if (res != 0) {
            Logger.e("bleInit failed: " + res);
        }

        blueLock.addResultCallBack(new ScanLockCallback());
    }

    @OnClick(R.id.start)
    public  void startScan() {
        // Reads the target id at each press; only advertisements matching it count as hits.
        deviceId = this.deviceIDText.getText().toString();
        password = passwordText.getText().toString();
        blueLock.scanDevice(scanTimeout);
    }

    @OnClick(R.id.suspended)
    public void stopScan() {
        blueLock.stopScanDevice();
    }

    private class ScanLockCallback extends BlueLockPubCallBackBase {
        @Override
        public void scanDeviceCallBack(LEDevice device, int state, int rssi) {
            if (state == 0) {
                // This is a case-insensitive id match. The scan keeps running, so one scan can
                // produce several hits: three hits and one successful end show as 'Scan 3, SScan:
                // 1'.
                if (device.getDeviceId().equalsIgnoreCase(deviceId)) {
                    scanHitCount++;
                    Logger.i("Device: " + device.getDeviceId() + " Name: " + device.getDeviceName() + " RSSI: " + rssi + " Result: " + state);
                    // A later match overwrites this, so the last matching advertisement seen
                    // before the scan ends is kept.
                    scannedDevice = device;
                }
            } else {
                Logger.e("Scan callback FAILED: " + state);
            }
        }

        @Override
        public void scanDeviceEndCallBack(int state) {
            // scannedDevice is cleared on each success, so a scan with no fresh match counts as a
            // failure even if an earlier scan found the lock.
            if (scannedDevice == null) {
                Logger.i("Failed to scan device: " + state);
                scanEndFailureCount++;
                // Each entry records the end state and the current time from Joda-Time.
                failureLog.add(String.format("Result: %d Time: %s", state, DateTime.now().toString()));
            } else {
                Logger.i("Scan Device End: " + state);
                scanEndSuccessCount++;
                // The device moves to connectedDevice, which the open callback later disconnects.
                connectedDevice = scannedDevice;
                scannedDevice = null;
            }

            // Shows the hit count, the successful ends and the failed ends, then each failure
            // entry joined with newlines.
            successful.setText(String.format(
                    "Scan %d, SScan: %d, FScan: %d\n%s",
                    scanHitCount, scanEndSuccessCount, scanEndFailureCount, TextUtils.join("\n", failureLog)
            ));

            // Rescans after every scan end, success or not, so the scans repeat continuously.
            blueLock.scanDevice(scanTimeout);
        }

        @Override
        public void connectDeviceCallBack(int state, int bondState) {
            if (state < 0)
                Logger.e("Connect Device End: " + state + " status: " + bondState);
            else
                Logger.i("Connect Device End: " + state + " status: " + bondState);

            if (state < 0) {
                connectFailureCount++;

                // A failed connect starts another scan; a success is only counted.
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

            // Disconnects after any open result and clears connectedDevice before rescanning.
            blueLock.disconnectDevice(connectedDevice);
            connectedDevice = null;

            // Same eight-counter summary as the scan-and-open screen, with SScan and FScan taken
            // from the scan-end counts; it replaces the scan summary shown above.
            successful.setText(String.format(
                    "SConn: %d, SScan: %d, SOpen: %d, SDisc: %d, " +
                            "FConn: %d, FScan: %d, FOpen: %d, FDdisc: %d",
                    connectSuccessCount, scanEndSuccessCount, openSuccessCount, disconnectSuccessCount,
                    connectFailureCount, scanEndFailureCount, openFailureCount, disconnectFailureCount
            ));

            Logger.i("Restart Scanning");
            blueLock.scanDevice(scanTimeout);
        }
    }
}
