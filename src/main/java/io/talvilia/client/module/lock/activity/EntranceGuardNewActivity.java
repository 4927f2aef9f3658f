/*
 * Runs the Bluetooth door-lock screen. onResume resets the shared BleLockController, registers
 * this activity as its listener and starts a scan once Bluetooth is confirmed on. onScanEnd places
 * up to five found locks on a CircleLayout. Tapping a lock calls openEntranceGuard, and the result
 * comes back through onDeviceOpen, which plays a success animation or opens a retry dialog.
 * Bluetooth on/off events from the event bus reset the controller and rescan, a shake setting is
 * toggled and kept in cache, and onClickPostData turns the current state into JSON and uploads it
 * at most once every 30 seconds.
 */
package io.talvilia.client.module.lock.activity;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.dh.bluelock.object.LEDevice;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import io.talvilia.client.R;
import io.talvilia.client.base.CustomerApplication;
import io.talvilia.client.base.sliding.app.SwipeBackActivity;
import io.talvilia.client.bean.BugReport;
import io.talvilia.client.bean.LocaModelBug;
import io.talvilia.client.bean.LocationModel;
import io.talvilia.client.bean.MobclickManager;
import io.talvilia.client.bean.ReportLeDeivce;
import io.talvilia.client.dialog.OpenDoorFailedDialog;
import io.talvilia.client.event.StateEvent;
import io.talvilia.client.helper.AnimationUtil;
import io.talvilia.client.helper.AppEditionChecks;
import io.talvilia.client.helper.ResourceUtil;
import io.talvilia.client.model.BaseModel;
import io.talvilia.client.model.LocksModel;
import io.talvilia.client.model.SpacesModel;
import io.talvilia.client.navigation.BleException;
import io.talvilia.client.navigation.BleLockController;
import io.talvilia.client.navigation.BleListener;
import io.talvilia.client.navigation.LockManager;
import io.talvilia.client.navigation.Navigator;
import io.talvilia.client.navigation.SessionStore;
import io.talvilia.client.util.ErrorUtil;
import io.talvilia.client.util.ScreenUtil;
import io.talvilia.client.util.TimeFormattingUtil;
import io.talvilia.client.util.Tips;
import io.talvilia.client.util.activityUtil.MainUtil;
import io.talvilia.client.view.CircleLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.aicaprio.curtainview.CurtainView;
import org.aicaprio.curtainview.b_2;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements BleListener so controller callbacks land here, but only between onResume, which
 * registers the listener, and onPause, which clears it.
 */
public class EntranceGuardNewActivity extends SwipeBackActivity implements BleListener {

    @BindView(R.id.corrugated_scanning)
    LottieAnimationView corrugatedScanning;
    /**
     * Assigned in openEntranceGuard from the tapped item, so onDeviceOpen animates the item whose
     * open was requested last.
     */
    private LottieAnimationView openStateAnimation;
    private TextView openStateText;

    @BindView(R.id.circelayout)
    CircleLayout circelayout;

    @BindView(R.id.rl_scan_to)
    RelativeLayout rlScanTo;

    @BindView(R.id.rl_scan)
    RelativeLayout rlScan;

    @BindView(R.id.rl_not_found)
    RelativeLayout rlNotFound;

    @BindView(R.id.rl_not_open)
    RelativeLayout rlNotOpen;

    @BindView(R.id.scan_to_numbe)
    TextView scanToNumbe;

    @BindView(R.id.title)
    View title;


    // 默认最大展示数量 5个
    private int showEntranceGuardMaxNumbe = 5;
    // 自定义view 半径
    private int radius = 240;
    @BindView(R.id.placeholder_layout)
    LinearLayout placeholderLayout;
    /**
     * Time in ms of the last accepted report upload; starting at 0 lets the first upload pass,
     * since now minus 0 is far above 30000.
     */
    private long lastClickTime = 0;

    @BindView(R.id.tv_binding)
    RelativeLayout bindingCard;


    /**
     * Fetched once in onCreate and read on every UI state check to decide which panel to show.
     */
    private BluetoothAdapter bluetoothAdapter;

    @BindView(R.id.rl_scanning)
    RelativeLayout rlScanning;

    @BindView(R.id.curtainView)
    CurtainView mCurtainView;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;

    @BindView(R.id.automatic_printing)
    LottieAnimationView mAutomaticPrinting;
    @BindView(R.id.close_shake_remind)
    TextView closeShakeRemind;


    @BindView(R.id.linear_layout)
    LinearLayout mLinearLayoutTitle;

    //是否关闭摇一摇
    private Boolean isShakeDisabled;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.entrance_guard_activity);
        // Must follow setContentView, because the @BindView fields are looked up in the inflated
        // layout.
        ButterKnife.bind(this);
        setStatusTextColor1(this, false, title);
        // Relies on the views bound just above (rlScanning, mAutomaticPrinting, closeShakeRemind),
        // so it cannot move before ButterKnife.bind.
        initToolbar();

        int displayWidth = ScreenUtil.getDisplayWidth();
        if (displayWidth > 0) {
            // Scales the lock circle to the screen, e.g. width 1080 gives 1080 / 3.5 = 308.57,
            // truncated to 308; a width of 0 or less keeps the default 240.
            radius = (int) (displayWidth / 3.5f);
        }

        if (AppEditionChecks.isNotFunWork()) {
            bindingCard.setVisibility(View.VISIBLE);
        } else {
            bindingCard.setVisibility(View.GONE);
        }


        // 获取蓝牙服务
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

        MainUtil.getUserLocks();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs after layout, when mLinearLayoutTitle.getHeight() returns the measured height
        // instead of 0; it is re-applied and the curtain set CLOSED on every focus change, gaining
        // or losing.
        mCurtainView.a(b_2.b_3.BOTTOM,
                mLinearLayoutTitle.getHeight() + ScreenUtil.dip2px(getResources().getDimension(R.dimen.dp_20)));
        mCurtainView.setCurtainStatus(b_2.c_2.CLOSED);


    }

    @Override
    public void onResume() {
        super.onResume();
        // Reset and listener registration come before startScan so this scan's results reach this
        // activity; onPause undoes both.
        BleLockController.getInstance().reset();
        BleLockController.getInstance().setListener(this);
        startScan();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The scan is stopped before the listener is cleared.
        BleLockController.getInstance().stopScan();
        BleLockController.getInstance().setListener(null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes any failure dialog that onDeviceOpen opened through the static
        // OpenDoorFailedDialog.
        OpenDoorFailedDialog.dismiss();
    }

    public void initToolbar() {
        // Kept in a field so the automatic_printing click can flip it; true plays OpenChoice.json
        // with close_shake_remind, false plays CloseChoice.json with close_shake_remind1.
        isShakeDisabled = cache.getAsBoolean("is_shake_disabled");
        if (isShakeDisabled) {
            AnimationUtil.playLottie(this, mAutomaticPrinting, "OpenChoice.json", false);
            closeShakeRemind.setText(R.string.close_shake_remind);
        } else {
            AnimationUtil.playLottie(this, mAutomaticPrinting, "CloseChoice.json", false);
            closeShakeRemind.setText(R.string.close_shake_remind1);
        }

        //设置扫描区域宽高为屏幕宽度
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) rlScanning.getLayoutParams();
        // Makes the scanning area a square of the screen width, e.g. 1080 x 1080; the cast above
        // requires rlScanning's parent to be a LinearLayout.
        linearParams.width = ScreenUtil.getDisplayWidth();
        linearParams.height = ScreenUtil.getDisplayWidth();
        rlScanning.setLayoutParams(linearParams);

        // The final true loops the scanning ripple, unlike the one-shot toggle animations.
        AnimationUtil.playLottie(this, corrugatedScanning, "CorrugatedScanning.json", true);

    }

    /**
     * 检查现有的locks 是否可用
     *
     * @return true 有locks, false 没有
     */
    private boolean userHasLocks() {
        // True only for a non-null, non-empty list; it gates manual rescans and the no-locks tip
        // in onClickPostData.
        List<LocksModel> locks = LockManager.getInstance().getLocks();
        return locks != null && !locks.isEmpty();
    }


    // 通过id 统一处理点击事件
    @OnClick()
    public void onClick(View view) {
        // The two retry panels behave the same: with locks they rescan, without locks they only
        // show the no_locks tip.
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.rl_scan_to:
                if (userHasLocks()) {
                    startScan();
                } else {
                    Tips.showShort(this, io.talvilia.client.base.CustomerApplication.getString2(R.string.no_locks), true);
                }
                break;
            case R.id.rl_not_found:
                if (userHasLocks()) {
                    startScan();
                } else {
                    Tips.showShort(this, io.talvilia.client.base.CustomerApplication.getString2(R.string.no_locks), true);
                }
                break;
            case R.id.title_history:
                MobclickManager.doorAccess(this);
                Navigator.openOpenDoorRecord(this);
                break;

            case R.id.tv_common_problems:
                Navigator.openCommonProblems(this);
                break;

            case R.id.tv_binding:
                Navigator.openBindCardLocklists(this);
                break;
            case R.id.linear_layout:
                if (!mCurtainView.c()) {

                    mCurtainView.a();
                }
                break;
            case R.id.automatic_printing:
                // Flips the flag, plays the opposite one-shot animation and writes the new value
                // back to cache so initToolbar restores it on the next launch.
                if (isShakeDisabled) {
                    AnimationUtil.playLottie(this, mAutomaticPrinting, "CloseChoice.json", false);
                    isShakeDisabled = false;
                    cache.put("is_shake_disabled", isShakeDisabled);
                    closeShakeRemind.setText(R.string.close_shake_remind1);
                } else {
                    AnimationUtil.playLottie(this, mAutomaticPrinting, "OpenChoice.json", false);
                    isShakeDisabled = true;
                    cache.put("is_shake_disabled", isShakeDisabled);
                    closeShakeRemind.setText(R.string.close_shake_remind);
                }
                break;

        }
    }

    /**
     * 设置不同状况对应的ui
     */
    private void scanState(boolean blue, boolean found, boolean nearestFound) {
        // Hides all four panels first, so exactly one is visible afterwards, picked in priority
        // order: Bluetooth off, then found, then nearestFound, else not found; e.g. (true, false,
        // true) shows rlScanTo.
        rlNotOpen.setVisibility(View.GONE);
        rlNotFound.setVisibility(View.GONE);
        rlScanTo.setVisibility(View.GONE);
        rlScan.setVisibility(View.GONE);
        if (!blue) {
            rlNotOpen.setVisibility(View.VISIBLE);
        } else if (found) {
            rlScan.setVisibility(View.VISIBLE);
        } else if (nearestFound) {
            rlScanTo.setVisibility(View.VISIBLE);
        } else {
            rlNotFound.setVisibility(View.VISIBLE);
        }
    }


    @Subscribe
    public void blueTooth(StateEvent stateEvent) {
        // 处理打开or关闭蓝牙
        refrshBlueUI(stateEvent);
    }

    /**
     * 刷新UI
     *
     * @param stateEvent State.OFF 蓝牙没开显示出错界面, State.ON 蓝牙打开开始扫描
     */
    private void refrshBlueUI(StateEvent stateEvent) {
        if (stateEvent != null) {
            // OFF only redraws the error panel; ON releases and resets the controller before
            // redrawing and rescanning, and startScan then repeats the Bluetooth check itself.
            if (stateEvent.getState().ordinal() == StateEvent.State.OFF.ordinal()) {
                checkBlueToothClosed2UI();
            }
            if (stateEvent.getState().ordinal() == StateEvent.State.ON.ordinal()) {
                BleLockController.getInstance().release();
                BleLockController.getInstance().reset();
                checkBlueToothClosed2UI();
                startScan();
            }
        }
    }

    private boolean checkBlueToothClosed2UI() {
        // Returns true when Bluetooth is off; it always clears the lock circle, and with Bluetooth
        // on it shows the scanning panel by passing found = true.
        boolean blueToothIsclosed = true;
        circelayout.removeAllViews();
        if (!bluetoothAdapter.isEnabled()) {
            blueToothIsclosed = true;
            scanState(bluetoothAdapter.isEnabled(), false, false);
        } else {
            blueToothIsclosed = false;
            scanState(bluetoothAdapter.isEnabled(), true, false);
        }
        return blueToothIsclosed;
    }


    public void onClickPostData() {

        // Queried at the end to record whether the GPS provider is enabled.
        LocationManager locationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);

        BugReport bugReport = new BugReport();
        String user_id = SessionStore.getUserId();
        String user_phone = SessionStore.getUserPhone();
        boolean open_blue = bluetoothAdapter.isEnabled();
        List<LocksModel> user_locks = LockManager.getInstance().getLocks();


        List<LocksModel> scan_devices_list = null;
        List<ReportLeDeivce> scan_devices = new ArrayList<>();
        if (scan_devices_list != null && scan_devices_list.size() > 0) {
            for (LocksModel campusListModel : scan_devices_list) {
                if (campusListModel != null && campusListModel.leDevice != null) {
                    Integer rssi = campusListModel.leDevice.getRssi();

                    List<Integer> rssiList = new ArrayList<>();
                    rssiList.add(rssi);
                    ReportLeDeivce reportLeDeivce = new ReportLeDeivce();
                    reportLeDeivce.setDeviceid(campusListModel.leDevice.getDeviceId());
                    reportLeDeivce.setRssi(rssiList);
                    scan_devices.add(reportLeDeivce);
                }
            }
        }

        SpacesModel spacesModelTmp = CustomerApplication.getCurrentSpace();
        // Only id and name are copied into a fresh model; with no current space the report carries
        // a model with default fields instead of null.
        SpacesModel spacesModel = new SpacesModel();
        if (spacesModelTmp != null) {
            spacesModel.id = spacesModelTmp.id;
            spacesModel.name = spacesModelTmp.name;
        }


        LocationModel locationModeTemp = CustomerApplication.getCurrentLocation();
        // Same pattern as the space: only id and name, and a default-field model when there is no
        // current location.
        LocationModel locationMode = new LocationModel();
        if (locationModeTemp != null) {
            locationMode.id = locationModeTemp.id;
            locationMode.name = locationModeTemp.name;
        }


        // Each configured lock becomes one entry carrying its id, name, device_id and the four
        // RSSI thresholds, both the generic and the Android pairs.
        List<LocaModelBug> user_locks_bug = new ArrayList<>();
        if (user_locks != null && user_locks.size() > 0) {
            for (LocksModel campusListModel : user_locks) {
                LocaModelBug locaModelBug = new LocaModelBug();
                locaModelBug.id = campusListModel.id;
                locaModelBug.name = campusListModel.name;
                locaModelBug.rssi = campusListModel.rssi;
                locaModelBug.click_rssi = campusListModel.click_rssi;

                locaModelBug.android_rssi = campusListModel.android_rssi;
                locaModelBug.android_click_rssi = campusListModel.android_click_rssi;

                locaModelBug.device_id = campusListModel.device_id;

                user_locks_bug.add(locaModelBug);
            }
        }


        // What the controller itself saw during scanning is added alongside the app-side data.
        bugReport.setScanedDeviceListUnlimited(BleLockController.getInstance().getReportDevices());
        bugReport.setScanedDevice(BleLockController.getInstance().isDeviceFound());
        bugReport.setLocation(locationMode);
        bugReport.setCurrentSpace(spacesModel);
        bugReport.setOpen_bluetooth(open_blue);
        bugReport.setPhone_num(user_phone);
        bugReport.setScan_devices(scan_devices);
        bugReport.setUser_locks(user_locks_bug);
        bugReport.setUserid(user_id);
        bugReport.setSend_email_time(TimeFormattingUtil.getNowDatetime());
        // 获取是否gps打开
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            bugReport.setGPS(false);
        } else {
            bugReport.setGPS(true);
        }
        String postBugString = null;
        // If serialization throws, postBugString stays null and postBugContent skips the upload
        // through its isEmpty check.
        try {
            Gson gson = new Gson();
            postBugString = gson.toJson(bugReport);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The no-locks tip is shown but the report is still posted.
        if (!userHasLocks()) {
            Tips.showShort(this, io.talvilia.client.base.CustomerApplication.getString2(R.string.no_locks), true);
        }
        postBugContent(postBugString);
    }


    /**
     * 上传bug
     */
    private void postBugContent(String postBugString) {
        // Throttles uploads: if the last accepted one was at 100000 ms, a call at 120000 (20000
        // elapsed) is ignored silently and one at 130000 passes; the timestamp is taken before the
        // request, so a failed upload also blocks for 30 s.
        if (!TextUtils.isEmpty(postBugString) && System.currentTimeMillis() - lastClickTime >= 30 * 1000) {
            lastClickTime = System.currentTimeMillis();
            showProgressDialog();

            Map<String, String> data = new HashMap<>();
            // The whole report travels as a single JSON string under the key json_data.
            data.put("json_data", postBugString);
            Call<BaseModel> request = getTalviliaApi().reportLockBug(data);
            request.enqueue(new Callback<BaseModel>() {
                @Override
                public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
                    // Both callbacks dismiss the progress dialog first, so it closes on success,
                    // HTTP error and network failure alike.
                    dismissProgressDialog();
                    if (response.isSuccessful()) {
                        Tips.showShort(EntranceGuardNewActivity.this, io.talvilia.client.base.CustomerApplication.getString2(R.string.feedback_success));
                    } else {
                        ErrorUtil.handleError(EntranceGuardNewActivity.this, response);
                    }
                }

                @Override
                public void onFailure(Call<BaseModel> call, Throwable t) {
                    dismissProgressDialog();
                    ErrorUtil.handleError(EntranceGuardNewActivity.this, t);
                }
            });
        }
    }

    private void addEntranceGuard(List<LocksModel> campusListModels) {

        // Start angle from 0 to 179, so the ring of locks starts at a different angle each time.
        int firstEntranceGuardAngle = new Random().nextInt(180);
        circelayout.removeAllViews();
        circelayout.setRadius(radius);
        circelayout.setChangeCorner(firstEntranceGuardAngle);
        int xuanfengSize = campusListModels.size();
        // Caps the items drawn, e.g. 8 locks show 5, and the count text shows the capped number.
        if (xuanfengSize > showEntranceGuardMaxNumbe) {
            xuanfengSize = showEntranceGuardMaxNumbe;
        }
        scanToNumbe.setText(ResourceUtil.getFormattedString(R.string.scan_to_number, xuanfengSize));
        for (int i = 0; i < xuanfengSize; i++) {
            // Inflated with a null parent, so each item is detached until it is added to
            // circelayout below.
            LinearLayout item = (LinearLayout) LayoutInflater.from(EntranceGuardNewActivity.this).inflate(R.layout.entrance_guard_item, null);
            TextView entranceGuardname = (TextView) item.findViewById(R.id.entrance_guard_name);
            View openState = item.findViewById(R.id.open_state);
            // The open-state animation starts hidden; openEntranceGuard reveals it for the tapped
            // item.
            openState.setVisibility(View.GONE);
            // Final so the click listener captures this item's lock; items map to the first
            // entries of the list in order.
            final LocksModel campusListModel = campusListModels.get(i);
            entranceGuardname.setText(campusListModel.name);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openEntranceGuard(view, campusListModel);
                }
            });
            ViewGroup viewGroup = (ViewGroup) item.getParent();
            if (viewGroup != null) {
                viewGroup.removeAllViews();
            }
            circelayout.addView(item);
        }
    }

    /**
     * The panel is redrawn before scanning; with Bluetooth off nothing is started and the not-open
     * panel stays.
     */
    private void startScan() {
        boolean blueToothIsclosed = checkBlueToothClosed2UI();
        // A BleException from startScan is reported and the UI moves to the "not found" panel so
        // that a rescan can be started.
        if (!blueToothIsclosed) {
            try {
                BleLockController.getInstance().startScan();
            } catch (BleException e) {
                scanState(bluetoothAdapter.isEnabled(), false, false);
                Tips.showShort(this, e.getMessage(), true);
            }
        }
    }

    @Override
    public void onScanStart() {
    }

    @Override
    public void onScanEnd(List<LocksModel> locks) {
        // The first entry is logged as the nearest; a non-empty result shows rlScanTo and lays out
        // the circle, an empty one shows rlNotFound.
        if (locks != null && locks.size() > 0) {
            com.orhanobut.logger.Logger.d("Nearest: " + locks.get(0).device_id);
            scanState(bluetoothAdapter.isEnabled(), false, true);
            addEntranceGuard(locks);
        } else {
            scanState(bluetoothAdapter.isEnabled(), false, false);
            com.orhanobut.logger.Logger.w("No locks found");

            if (MainUtil.requireGPSForLockScanning() && !MainUtil.isGPSEnabled()) {
            }
        }
    }

    @Override
    public void onConnectFailed(int reason) {
    }

    @Override
    public void onOpeningDevice(LocksModel campusListModel) {
    }

    @Override
    public void onDeviceOpen(int code) {
        // Code 0 plays the success animation on the tapped item; any other code hides it and
        // passes the code to the failure dialog.
        if (code == 0) {
            AnimationUtil.cancelLottie(openStateAnimation);
            AnimationUtil.playLottie(this, openStateAnimation, "OpenDoorSuccess.json", false);
        } else {
            AnimationUtil.cancelLottie(openStateAnimation);
            openStateAnimation.setVisibility(View.GONE);
            OpenDoorFailedDialog.show(this, code, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Retry repeats the last tap using the view and lock saved by
                    // openEntranceGuard, closing the dialog first.
                    if (currentLocksModel != null) {
                        OpenDoorFailedDialog.dismiss();
                        openEntranceGuard(currentView, currentLocksModel);
                    }

                }
            });

        }
    }


    @Override
    public void onBindcard(int state) {
    }

    @Override
    public void callBackLedevice(LEDevice device) {

    }

    /**
     * Last tapped item and its lock, kept so the failure dialog's retry can reissue the same open.
     */
    View currentView;
    LocksModel currentLocksModel;

    public void openEntranceGuard(View view, LocksModel lock) {
        // The open request is sent before the UI changes; the item's open_state and tx_open_state
        // children then show a looping opening animation until onDeviceOpen replaces it.
        BleLockController.getInstance().openLock(lock.device_id, true);
        currentView = view;
        currentLocksModel = lock;

        openStateAnimation = (LottieAnimationView) view.findViewById(R.id.open_state);
        openStateText = (TextView) view.findViewById(R.id.tx_open_state);
        openStateText.setText(R.string.open_no_ellipsis);
        openStateAnimation.setVisibility(View.VISIBLE);
        AnimationUtil.playLottie(this, openStateAnimation, "OpenDoor.json", true);

    }
}
