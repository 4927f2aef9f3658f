/*
 * Shows a help text and, on a button press, sends a diagnostic report about the user's lock setup
 * to the server. postlockData gathers the user id and phone, Bluetooth and GPS state, the current
 * space and location, the user's locks and the controller's scan results into a BugReport,
 * serializes it with Gson and hands the JSON to postBugContent. postBugContent throttles sends
 * through lastClickTime, posts the JSON as a single form field, and shows a toast or passes the
 * error to ErrorUtil when the call returns.
 */
package io.talvilia.client.module.Util.activity;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import io.talvilia.client.R;
import io.talvilia.client.base.BaseCompatActivity;
import io.talvilia.client.base.CustomerApplication;
import io.talvilia.client.bean.BugReport;
import io.talvilia.client.bean.LocaModelBug;
import io.talvilia.client.bean.LocationModel;
import io.talvilia.client.bean.ReportLeDeivce;
import io.talvilia.client.navigation.BleLockController;
import io.talvilia.client.navigation.LockManager;
import io.talvilia.client.navigation.SessionStore;
import io.talvilia.client.model.BaseModel;
import io.talvilia.client.model.LocksModel;
import io.talvilia.client.model.SpacesModel;
import io.talvilia.client.util.ErrorUtil;
import io.talvilia.client.util.TextUtilTalvilia;
import io.talvilia.client.util.Tips;
import io.talvilia.client.util.TimeFormattingUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommonProblemsActivity extends BaseCompatActivity {

    @BindView(R.id.tv_probilems)
    TextView tvProbilems;
    @BindView(R.id.toolbar)
    RelativeLayout toolbar;

    /**
     * Time in milliseconds of the last report actually sent; zero lets the first press through,
     * and postBugContent drops any send within 30 seconds of it.
     */
    private long lastClickTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_problems);
        ButterKnife.bind(this);
        initTitleAndBack(toolbar, "");
        TextUtilTalvilia.setText(tvProbilems, CustomerApplication.getString2(R.string.common_problems_content));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick(R.id.tv_post_data)
    public void onClickPostData() {
        postlockData();
    }

    /**
     * The report is built on every press, even when postBugContent then drops it for throttling.
     */
    public void postlockData() {
        LocationManager locati = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

        BugReport mBugReport = new BugReport();
        String userid = SessionStore.getUserId();
        String phone = SessionStore.getUserPhone();
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        boolean open_bluetooth_boolean = mBluetoothAdapter.isEnabled();//蓝牙是否打开
        List<LocksModel> locksModelList = LockManager.getInstance().getLocks();//设备列表
        List<LocksModel> leDevices = null;
        List<ReportLeDeivce> scan_devices = new ArrayList<>();
        if (leDevices != null && leDevices.size() > 0) {
            for (LocksModel model : leDevices) {
                if (model != null) {
                    if (model.leDevice != null) {
                        Integer rssi = model.leDevice.getRssi();
                        List<Integer> rssis = new ArrayList<Integer>();
                        rssis.add(rssi);

                        ReportLeDeivce device = new ReportLeDeivce();
                        device.setDeviceid(model.leDevice.getDeviceId());
                        device.setRssi(rssis);

                        scan_devices.add(device);
                    }
                }
            }
        }

        SpacesModel spacesModel = CustomerApplication.getCurrentSpace();
        // Only id and name are copied into a fresh model, so the report carries just those two
        // fields; with no current space, a model with unset fields is sent instead of null.
        SpacesModel spaceModel = new SpacesModel();
        if (spacesModel != null) {
            spaceModel.id = spacesModel.id;
            spaceModel.name = spacesModel.name;
        }
        LocationModel locationModel = CustomerApplication.getCurrentLocation();
        // Same id-and-name copy for the current location, with the same fallback when there is
        // none.
        LocationModel locationModel1 = new LocationModel();
        if (locationModel != null) {
            locationModel1.id = locationModel.id;
            locationModel1.name = locationModel.name;
        }

        List<LocaModelBug> locaModels = new ArrayList<>();
        // Each lock is flattened into a LocaModelBug with its id, name, device id and four RSSI
        // values; a null or empty lock list sends an empty list.
        if (locksModelList != null && locksModelList.size() > 0) {
            for (LocksModel model : locksModelList) {
                LocaModelBug locaModel = new LocaModelBug();
                locaModel.id = model.id;
                locaModel.name = model.name;
                locaModel.rssi = model.rssi;
                locaModel.click_rssi = model.click_rssi;
                locaModel.android_rssi = model.android_rssi;
                locaModel.android_click_rssi = model.android_click_rssi;
                locaModel.device_id = model.device_id;
                locaModels.add(locaModel);
            }
        }

        // Scan results and the found flag are read from the BleLockController singleton as it
        // stands at this moment; no scan is started here.
        mBugReport.setScanedDeviceListUnlimited(BleLockController.getInstance().getReportDevices());
        mBugReport.setScanedDevice(BleLockController.getInstance().isDeviceFound());
        mBugReport.setLocation(locationModel1);
        mBugReport.setCurrentSpace(spaceModel);
        mBugReport.setOpen_bluetooth(open_bluetooth_boolean);
        mBugReport.setPhone_num(phone);
        mBugReport.setScan_devices(scan_devices);
        mBugReport.setUser_locks(locaModels);
        mBugReport.setUserid(userid);
        mBugReport.setSend_email_time(TimeFormattingUtil.getNowDatetime());
        // The GPS flag is true only when the GPS provider is enabled; other location providers are
        // not considered.
        if (!locati.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            mBugReport.setGPS(false);
        } else {
            mBugReport.setGPS(true);
        }
        String string = null;
        // If serialization throws, string stays null and postBugContent returns without sending
        // anything.
        try {
            string = new Gson().toJson(mBugReport);
        } catch (Exception e) {
            e.printStackTrace();
        }
        postBugContent(string);
    }

    private void postBugContent(String result) {
        if (TextUtils.isEmpty(result)) {
            return;
        }
        // With 30 * 1000 = 30000 ms, a press at t=0 sends, one at t=10 s is ignored without any
        // feedback, and one at t=31 s sends again.
        if (System.currentTimeMillis() - lastClickTime < 30 * 1000) {
            return;
        }
        // The timestamp is set before the request, so a failed call still blocks retries for 30
        // seconds.
        lastClickTime = System.currentTimeMillis();

        showProgressDialog();
        Map<String, String> params = new HashMap<>();
        // The whole report goes to the server as one form field named json_data.
        params.put("json_data", result);
        getTalviliaApi().reportLockBug(params).enqueue(new Callback<BaseModel>() {
            @Override
            public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
                // Both callbacks close the dialog opened above before showing the outcome; non-2xx
                // responses and network failures both go to ErrorUtil.
                dismissProgressDialog();
                if (response.isSuccessful()) {
                    Tips.showShort(CommonProblemsActivity.this, CustomerApplication.getString2(R.string.feedback_success));
                } else {
                    ErrorUtil.handleError(CommonProblemsActivity.this, response);
                }
            }

            @Override
            public void onFailure(Call<BaseModel> call, Throwable t) {
                dismissProgressDialog();
                ErrorUtil.handleError(CommonProblemsActivity.this, t);
            }
        });
    }

}
