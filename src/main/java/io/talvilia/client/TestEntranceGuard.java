/*
 * Test screen that keeps choosing a nearby Bluetooth lock device and tallies open results. Start
 * enables scanning and sends message 124, which GuardHandler turns into a one-second ScanLoopTask
 * plus a refreshDevices call. refreshDevices picks a device and sets opening. Lock results arrive
 * as ResultEvents in scanEvent and clear that flag through onOpenSuccess or onOpenFailure. The
 * listeners, the handler and the loop all read and write the flags and tick counters held here.
 */
package io.talvilia.client;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dh.bluelock.object.LEDevice;

import io.talvilia.client.base.BaseCompatActivity;
import io.talvilia.client.event.ResultEvent;
import io.talvilia.client.model.LocksModel;
import io.talvilia.client.navigation.LockManager;

import org.greenrobot.eventbus.Subscribe;

import java.util.List;

public class TestEntranceGuard extends BaseCompatActivity {
    String deviceId = "39C80261";

    private LocksModel lock; //测试开门的锁
    private List<LocksModel> locks; //附近的锁
    List<LEDevice> devices;
    /**
     * Device picked by the last refresh; the next refresh prefers a device with another name.
     */
    private LEDevice currentDevice; //当前要打开的蓝牙设备

    private String deviceName = "ONEEX";

    /**
     * GuardHandler matches these as the literals 123 and 124, so both places must change together.
     */
    public final int MSG_LOAD_DEVICES = 123;
    public final int MSG_START_SCAN = 124;

    @BindView(R.id.successful)
    TextView successful;
    @BindView(R.id.failure)
    TextView failure;
    @BindView(R.id.start)
    Button start;
    @BindView(R.id.suspended)
    Button suspended;

    public int openSuccessCount = 0;
    public int openFailureCount = 0;
    public boolean scanEnabled = true;
    public boolean opening = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test_entrance_guard);
        ButterKnife.bind(this);

        start.setOnClickListener(new EntranceStartListener(this));
        suspended.setOnClickListener(new EntranceStopListener(this));

        lock = LockManager.getInstance().getLock(deviceId);
    }

    public void logOpenFailure(String s) {
        com.orhanobut.logger.Logger.d("开门失败" + " name:" + currentDevice.getDeviceName() + " content: " + s);
    }

    public void onOpenSuccess() {
        openSuccessCount++;
        successful.setText("开门成功次数：" + openSuccessCount);

        // reset everything
        opening = false;
        // Setting canScan to true and zeroing the scan ticks lets ScanLoopTask start counting
        // toward the next refresh at once.
        scanTicks = 0;
        canScan = true;
    }

    public void onOpenFailure(String type, int code) {
        openFailureCount++;
        failure.setText("开门失败次数：" + openFailureCount);

        opening = false;

        refreshDevices();
        logOpenFailure("type:" + type + ";  code:" + code);
    }

    @Subscribe
    public void scanEvent(ResultEvent event) {
        // A finished scan restarts idleTicks, which delays the release of an opening that is still
        // in progress.
        if (event.getMessage().equals("scanDeviceEndCallBack")) {
            idleTicks = 0;  // reset idleness
        }

        if (event.getMessage().equals("openCloseDeviceCallBack")) {  //开门
            if (event.getResultCode() == 0) {
                Toast.makeText(this, "开门成功", Toast.LENGTH_SHORT).show();
                onOpenSuccess();

            } else {  //开门失败

                // The callback name becomes the type, so the log reads, for example,
                // 'type:openCloseDeviceCallBack;  code:-1'.
                onOpenFailure(event.getMessage(), event.getResultCode());

            }
        }

        if (event.getMessage().equals("disconnectDeviceCallBack")) {  //断开设备

            if (event.getResultCode() != 0) {  //断开设备失败

                onOpenFailure(event.getMessage(), event.getResultCode());

            }
        }

        if (event.getMessage().equals("connectDeviceCallBack")) {  //连接设备

            if (event.getResultCode() != 0) {  //连接设备失败

                onOpenFailure(event.getMessage(), event.getResultCode());

            }
        }

    }

    /**
     * synchronized on the activity, so overlapping callers run one refresh at a time.
     */
    public synchronized void refreshDevices() {
        locks = LockManager.getInstance().getNearbyLocks();

        // This reset runs before the early return, so it applies even while scanning is disabled
        // or an opening is in progress.
        if (locks == null || locks.size() <= 0) {
            scanTicks = 0;
            canScan = true;
        }

        // does not scan if not enabled or opening
        if (!scanEnabled || opening) {
            return;
        }

        devices = LockManager.getInstance().getDevices(deviceId);
        // GuardHandler retries the lookup until a list arrives.
        if (devices == null) {
            handler.sendEmptyMessage(MSG_LOAD_DEVICES);
        } else {
            // There is no break, so the last match wins: with devices A, B, C and current A, C is
            // chosen; with no match, lock.leDevice keeps its old value.
            for (LEDevice device : devices) {
                // pick a device other than the current one
                if (currentDevice == null) {
                    if (device.getDeviceName().equalsIgnoreCase(deviceName)) {
                        lock.leDevice = device;
                    }
                } else {
                    if (!device.getDeviceName().equalsIgnoreCase(currentDevice.getDeviceName())) {
                        lock.leDevice = device;
                    }
                }
            }

            currentDevice = lock.leDevice;

            Log.e("============== 开门   ", lock.name + " " + lock.leDevice.getDeviceName());

            // Blocks further device picks until a result or the idle limit clears it.
            opening = true;
            idleTicks = 0; // reset idleness

            scanTicks = 0;
        }
    }

    Handler handler = new GuardHandler(this);

    int idleTicks = 0;
    int scanTicks = 0;
    /**
     * Starts false, so ScanLoopTask neither counts scan ticks nor refreshes until a success or an
     * empty nearby-lock list sets it true.
     */
    Boolean canScan = false;

    Runnable scanTask = new ScanLoopTask(this);
}
