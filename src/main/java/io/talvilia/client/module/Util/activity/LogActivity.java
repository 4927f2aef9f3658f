/*
 * Lists Bluetooth lock devices as BleLockController reports them during a scan. onCreate binds the
 * views, creates the adapter over the devices list, registers this activity as the controller's
 * listener and starts a scan; the title's right button starts another. onScanStart shows a
 * progress dialog and empties the list, each callBackLedevice puts a device at the top, and
 * onScanEnd hides the dialog. Scanning stops in onPause and is not restarted in onResume.
 */
package io.talvilia.client.module.Util.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dh.bluelock.object.LEDevice;

import io.talvilia.client.R;
import io.talvilia.client.base.BaseCompatActivity;
import io.talvilia.client.base.CustomerApplication;
import io.talvilia.client.navigation.BleListener;
import io.talvilia.client.navigation.BleLockController;
import io.talvilia.client.model.LocksModel;
import io.talvilia.client.module.Util.adapter.LogDeviceAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity 历史记录
 */
public class LogActivity extends BaseCompatActivity implements BleListener {

    /**
     * Backs the adapter directly, so changes show once refresgAdapter notifies it.
     */
    private List<LEDevice> devices = new ArrayList<>();
    @BindView(R.id.lv_log)
    ListView lv_log;
    private LogDeviceAdapter logDeviceAdapter;

    @BindView(R.id.toolbar)
    RelativeLayout toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_log);
        ButterKnife.bind(this);
        initTitleAndBack(toolbar, "", CustomerApplication.getString2(R.string.show_log),CustomerApplication.getString2(R.string.refresh));
        refresgAdapter();
        // Registered before the scan starts so that callbacks from that scan can reach this
        // activity.
        BleLockController.getInstance().setListener(this);
        startScanningLocks();
    }

    @Override
    public void onTitleTitleRightClick(View v) {
        super.onTitleTitleRightClick(v);
        startScanningLocks();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
    @Override
    protected void onPause() {
        super.onPause();
        stopScanningLocks();
    }

    private void startScanningLocks() {
        // Any exception from starting the scan is swallowed, leaving the list as it was.
        try {
            BleLockController.getInstance().startScan();
        } catch (Exception e) {
        }
    }

    private void stopScanningLocks() {
        BleLockController.getInstance().stopScan();
    }

    /**
     * The first call creates the adapter over devices; later calls only notify it, which works
     * because the list instance is never replaced.
     */
    private void refresgAdapter(){
        if (logDeviceAdapter == null) {
            logDeviceAdapter = new LogDeviceAdapter(this, devices);
            lv_log.setAdapter(logDeviceAdapter);
        } else {
            logDeviceAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onScanStart() {
        showProgressDialog();
        // Cleared at each scan start, so the list shows only devices reported by the current scan;
        // repeats within one scan are not filtered.
        devices.clear();
        refresgAdapter();
    }

    @Override
    public void onScanEnd(List<LocksModel> locksModelList) {
        dismissProgressDialog();
    }

    @Override
    public void onConnectFailed(int errorCode) {

    }

    @Override
    public void onOpeningDevice(LocksModel lock) {

    }

    @Override
    public void onDeviceOpen(int errorCode) {

    }

    @Override
    public void onBindcard(int errorCode) {

    }

    @Override
    public void callBackLedevice(LEDevice leDevice) {
        if (leDevice != null) {
            // Inserted at index 0, so the newest device comes first: devices reported as A then B
            // are listed B, A.
            devices.add(0, leDevice);
        }
        refresgAdapter();
    }

}
