/*
 * Drives the home screen: a drawer with the signed-in user's profile, two grids of app modules,
 * and a door button that follows Bluetooth lock scanning and opening. On resume the shake detector
 * starts and a lock scan may start; on pause both stop. The BleListener callbacks (scan start,
 * scan end, opening, open result, connect failure) then rewrite the button and an overlay in turn.
 * Announcements and app modules are first filled from the cache, then refreshed over the network,
 * and the cache is written back. The lock found by the last scan is shared by the button, the
 * shake handler and the delayed handler message that restores the button after a successful open.
 */
package io.talvilia.client.module.main.activity;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.content.FileProvider;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baozi.Zxing.CaptureActivity;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.dh.bluelock.object.LEDevice;
import com.umeng.socialize.UMShareAPI;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;

import io.talvilia.client.R;
import io.talvilia.client.base.BaseCompatActivity;
import io.talvilia.client.base.CustomerApplication;
import io.talvilia.client.base.ImageConfig;
import io.talvilia.client.bean.CircleTransform;
import io.talvilia.client.bean.LocationModel;
import io.talvilia.client.bean.MobclickManager;
import io.talvilia.client.callback.LoginOutListener;
import io.talvilia.client.dialog.LoginOutDialog;
import io.talvilia.client.event.StateEvent;
import io.talvilia.client.helper.DensityUtil;
import io.talvilia.client.model.AnnouncementsModel;
import io.talvilia.client.model.AppModulesModel;
import io.talvilia.client.model.LocksModel;
import io.talvilia.client.model.ShopDetailsModel;
import io.talvilia.client.model.SpacesModel;
import io.talvilia.client.model.UserModelInIf;
import io.talvilia.client.module.Util.activity.FragmentContainerActivity;
import io.talvilia.client.module.main.adapter.ScrollGridViewAdapter;
import io.talvilia.client.module.main.fragment.AboutFragment;
import io.talvilia.client.module.main.fragment.ChangePasswordFragment;
import io.talvilia.client.module.main.fragment.FeedbackFragment;
import io.talvilia.client.navigation.BleException;
import io.talvilia.client.navigation.BleListener;
import io.talvilia.client.navigation.BleLockController;
import io.talvilia.client.navigation.Navigator;
import io.talvilia.client.navigation.SessionStore;
import io.talvilia.client.recevier.BluetoothReceiver;
import io.talvilia.client.util.CheckUpdate;
import io.talvilia.client.util.EntranceQuardStateUtil;
import io.talvilia.client.util.MixPanel.MixPanelUtil;
import io.talvilia.client.util.SweepUtils;
import io.talvilia.client.util.Tips;
import io.talvilia.client.util.activityUtil.MainUtil;
import io.talvilia.client.view.BlurringView;
import io.talvilia.client.view.NoScrollGridView;
import io.talvilia.client.view.WSCircleRotate;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the listener for drawer menu items, shake events, the logout dialog, lock controller
 * callbacks and update prompts, so most behaviour arrives through the callbacks below rather than
 * through direct calls.
 */
public class MainActivity extends BaseCompatActivity implements NavigationView.OnNavigationItemSelectedListener, com.squareup.seismic.ShakeDetector.Listener, LoginOutListener, BleListener, CheckUpdate.Cancel {

    /**
     * Cache keys for the last announcement and app-module lists, so the screen can show data
     * before the network replies.
     */
    private static final String CACHE_AD_LIST = "adList";
    private static final String CACHE_APP_LIST = "appList";
    public static final int SOURCE_MAIN_ACTIVITY = 0;
    private static final int REQUEST_CODE_SETTING = 300;
    private static final int REQUEST_HEAD = 289;
    /**
     * Message code posted after a successful open; the handler turns it back into the normal lock
     * button.
     */
    public final int OPEN_SUCCESS_MSG = 1;
    /**
     * Delay in milliseconds between showing the success state and restoring the lock button, so
     * the tick stays visible for 2000 ms.
     */
    public final int OPEN_SUCCESS_DELAY_TIME = 2000;
    private UserModelInIf user;
    private ImageView userIcon;
    private TextView userName;
    private TextView position;
    private ImageView gender;
    private TextView textViewCompanyName;
    private TextView newMessageDot;
    /**
     * Static, so the last shop details fetched in getShopDetails outlive this activity and can be
     * read without a reference to it.
     */
    public static ShopDetailsModel shopDetailsModel;
    @BindView(R.id.rl_load_fails)
    View appBar;
    @BindView(R.id.toolbar)
    RelativeLayout toolbar;
    @BindView(R.id.grid_view) NoScrollGridView memberApps;
    @BindView(R.id.ll_org_item) NoScrollGridView orgApps;//企业应用
    @BindView(R.id.btn_open_door) TextView openDoorButton;
    @BindView(R.id.tv_age) TextView openDoorName;
    @BindView(R.id.imageview_success) ImageView openSuccess;
    @BindView(R.id.rl_refresh) RelativeLayout rl_refresh;
    /**
     * Created in a field initializer on the main thread, so the default constructor ties it to the
     * main looper and handleMessage can touch views.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(final Message msg) {
            // Any other message code is ignored.
            if (msg.what == OPEN_SUCCESS_MSG) {
                setLockUI();
            }
        }
    };
    @BindView(R.id.rl_open_dialog) RelativeLayout rl_open_dialog;
    @BindView(R.id.circleRotate) WSCircleRotate circleRotate;
    @BindView(R.id.content_main) LinearLayout content_main;
    @BindView(R.id.ll_main) LinearLayout ll_main ;
    @BindView(R.id.blurring_view) BlurringView blurring_view;
    @BindView(R.id.tv_anim_content) TextView tv_anim_content;
    /**
     * Backing lists handed to the grid adapters; they are cleared and refilled in place so the
     * adapters keep the same list objects.
     */
    List<AppModulesModel> userAppsList = new ArrayList<>();
    List<AppModulesModel> orgAppsList = new ArrayList<>();
    List<AnnouncementsModel> announcementsModels = new ArrayList<>();
    private SensorManager sensorManager;
    /**
     * 摇一摇
     **/
    private com.squareup.seismic.ShakeDetector shakeDetector;
    /**
     * Read once in onCreate; getAppModules reads the current space again rather than using this
     * field.
     */
    private SpacesModel currentSpace;
    ScrollGridViewAdapter orgAppsAdapter;
    ScrollGridViewAdapter userAppsAdapter;
    /**
     * Set only in onScanEnd from the first nearby lock; stays null until a scan finds one, which
     * is why hearShake checks it.
     */
    LocksModel currentLocksModel;
    private BluetoothAdapter bluetoothAdapter;
    private BluetoothReceiver bluetoothReceiver;
    /**
     * Time of the last scan start that did not throw; 0 at first, so the first onResume always
     * passes the 6000 ms check.
     */
    private long lastScanTime = 0;
    /**
     * Attached to the button only in setLockUI, which runs only when currentLocksModel is
     * non-null.
     */
    private View.OnClickListener openDoorClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The second argument is passed as true here, as in the shake and auto-open paths.
            BleLockController.getInstance().openLock(currentLocksModel.device_id, true);
            openDoorName.setText("");
            MixPanelUtil.getInstance().trackClickToOpenDoor();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Views must be bound before any of the steps below, since they all write to bound views.
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so the receiver lives as long as the
        // activity.
        registerBluetoothReceiver();
        currentSpace = CustomerApplication.getCurrentSpace();
        setupBanner();
        // The button starts in a "scanning" state with no click action until a scan finds a lock.
        openDoorButton.setText(getResources().getString(R.string.scaning));
        openDoorButton.setOnClickListener(null);
        // initData must run before initListener: it looks up userIcon and userName in the drawer
        // header, and initListener dereferences both.
        initData();
        initListener();
        MainUtil.setScreenListener(this);
        //摇一摇打开门
        sensorManager = (SensorManager) this.getSystemService(Context.SENSOR_SERVICE);
        // ShakeDetector initialization
        shakeDetector = new com.squareup.seismic.ShakeDetector(this);
        // A launch bundle with is_jump true and type "posts" jumps straight to the post given by
        // posts_id; any other type is ignored.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        if (bundle != null) {
            if (bundle.getBoolean("is_jump", false)) {
                if ("posts".equals(bundle.getString("type"))) {
                    Navigator.openDemandPostsDetails(this, bundle.getString("posts_id"));
                }
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so a permission prompt can appear again after returning to the app.
        requestAppPermissions();
        // GPS setup is done directly only on API 23 and above; below that it still runs through
        // the permission success callback.
        if(Build.VERSION.SDK_INT >= 23){
            MainUtil.initGPS(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    // Request permissions that are required by this application.
    private void requestAppPermissions() {
        // Request code 100 routes the result to the shared listener, whose success branch
        // initialises GPS.
        AndPermission.with(this).requestCode(100)
                .permission(Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE).callback(listener).send();
    }

    /**
     * A failing scan start shows the exception message as a long tip and leaves lastScanTime
     * unchanged, so the next onResume retries.
     */
    private void startScanningLocks() {
        try {
            BleLockController.getInstance().startScan();
            // Recorded only after startScan returns, which lets onResume skip a rescan within 6000
            // ms.
            lastScanTime = System.currentTimeMillis();
        } catch (BleException e) {
            Tips.showLong(MainActivity.this, e.getMessage(), true);
        }
    }

    private void stopScanningLocks() {
        BleLockController.getInstance().stopScan();
    }

    /**
     * EventBus subscriber for Bluetooth state events; it only forwards to refrshBlueUI.
     */
    @Subscribe
    public void blueTooth(StateEvent s) {
        refrshBlueUI(s);
    }

    /**
     * Null events are ignored; only the OFF and ON states cause work.
     */
    private void refrshBlueUI(StateEvent s) {
        if (s != null) {
            // Turning Bluetooth off only refreshes the button into its "please enable Bluetooth"
            // state.
            if (s.getState().ordinal() == StateEvent.State.OFF.ordinal()) {
                checkBluetooth();
            }
            if (s.getState().ordinal() == StateEvent.State.ON.ordinal()) {
                // On ON the controller is released and reset before a new scan, so the scan starts
                // from a fresh controller state.
                BleLockController.getInstance().release();
                BleLockController.getInstance().reset();
                checkBluetooth();
                startScanningLocks();
            }
        }
    }

    /**
     * Returns whether the adapter is enabled and sets the UI to match; onScanStart and onScanEnd
     * use the result to decide whether to write scan results.
     */
    private boolean checkBluetooth() {
        // If bluetooth is off, show prompt to enabling it
        if (!bluetoothAdapter.isEnabled()) {
            com.orhanobut.logger.Logger.w("Bluetooth not enabled");
            // Clears any lock styling left by setLockUI before the disabled look is applied.
            setLockBtnDefaultStatus();
            openDoorName.setText(CustomerApplication.getString2(R.string.please_open_blue_tooth));
            openDoorName.setTextColor(getResources().getColor(R.color.red_blue_tooth));
            openDoorButton.setText(getResources().getString(R.string.can_not_open_lock));
            openDoorButton.setOnClickListener(null);
            Drawable drawable_open = getResources().getDrawable(R.drawable.ic_bluetooth_red);
            drawable_open.setBounds(0, 0, DensityUtil.dip2px(this, 20), DensityUtil.dip2px(this, 20));
            openDoorName.setCompoundDrawables(drawable_open, null, null, null);
            openDoorName.setCompoundDrawablePadding(DensityUtil.dip2px(this, 0));
            // The refresh control is hidden while Bluetooth is off, since a rescan cannot succeed.
            showRefreshLockBtn(false);
            return false;
        } else {
            // The enabled branch clears only the hint text and icon and leaves the button text as
            // it is.
            showRefreshLockBtn(true);
            com.orhanobut.logger.Logger.d("Bluetooth enabled");
            openDoorName.setText("");
            openDoorName.setCompoundDrawables(null, null, null, null);
            return true;
        }
    }

    private void showRefreshLockBtn(boolean show) {
        if (show) {
            rl_refresh.setVisibility(View.VISIBLE);
        } else {
            rl_refresh.setVisibility(View.GONE);
        }
    }

    /**
     * Title bar right icon: opens the QR scanner with request code 3, which onActivityResult
     * routes to formatQRCode.
     */
    @Override
    public void OnClikRight2Img() {
        // 判断是否有相机权限
        if(AndPermission.hasPermission(MainActivity.this, Manifest.permission.CAMERA, Manifest.permission.FLASHLIGHT, Manifest.permission.VIBRATE)){
            Intent intent = new Intent(this, CaptureActivity.class);
            intent.putExtra("ScanIsShowHistory", false);
            startActivityForResult(intent, 3);
        }else{
            // Uses the same request code 100 as the location request, so a grant here runs the GPS
            // setup branch of the listener, not the scanner.
            AndPermission.with(MainActivity.this).requestCode(100)
                    .permission(new String[]{Manifest.permission.CAMERA})
                    .permission(new String[]{Manifest.permission.FLASHLIGHT})
                    .permission(new String[]{Manifest.permission.VIBRATE})
                    .callback(listener).send();
        }
    }

    /**
     * Resets the button and hint to plain black on white with no icons or padding, so each state
     * change starts from the same base.
     */
    private void setLockBtnDefaultStatus() {
        openDoorButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        openDoorButton.setPadding(0, 0, 0, 0);
        openDoorButton.setCompoundDrawablePadding(0);
        openDoorButton.setTextColor(getResources().getColor(R.color.black));
        // A solid colour replaces the drawable background that setLockUI sets.
        openDoorButton.setBackgroundColor(getResources().getColor(R.color.white));
        openDoorName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        openDoorName.setTextColor(getResources().getColor(R.color.black));
    }

    private void setupBanner() {
    }


    @Override
    protected void onResume() {
        // Reloaded on every resume so profile changes made on other screens show up here.
        user = SessionStore.getUserModel();
        // Started before the user check, so it also starts on the path that finishes the activity.
        shakeDetector.start(sensorManager);
        // With no stored session the screen closes and the login flow opens instead.
        if (user == null) {
            finish();
            Navigator.openEnterTheLoginWithBundle(this, null);
        } else {
            checkBluetooth();
            // Re-registers this activity as the controller's listener each time it comes to the
            // front.
            BleLockController.getInstance().setListener(this);
            // Skips a new scan when the last successful start was under 6000 ms ago; for example a
            // resume 4000 ms after a scan start does nothing, one after 7000 ms scans again.
            if (System.currentTimeMillis() - lastScanTime > 6000) {
                startScanningLocks();
            }
            // Loads the thumbnail avatar cropped to a circle, falling back to the default head
            // image on error.
            com.bumptech.glide.Glide
                    .with(getApplicationContext())
                    .load(user.user.getAvatar(ImageConfig.ImageSize.THUMBNAIL))
                    .error(R.drawable.head)
                    .transform(new BitmapTransformation[] {new CircleTransform(this)})
                    .into(userIcon);
            userName.setText(user.user.name);
            if (!TextUtils.isEmpty(user.user.organization_title)) {
                position.setVisibility(View.VISIBLE);
                position.setText(user.user.organization_title);
            } else {
                position.setVisibility(View.GONE);
            }
            if (user.organization != null) {
                textViewCompanyName.setText(user.organization.name);
            }
            // Only a case-insensitive "female" picks the girl icon; any other value, including
            // null, picks the boy icon.
            if ("female".equalsIgnoreCase(user.user.gender)) {
                //如果有性别
                gender.setBackgroundResource(R.drawable.icon_girl);
            } else {//性别为男或者为空
                gender.setBackgroundResource(R.drawable.icon_boy);
            }
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        // Stopping both here pairs with their start in onResume, so no shake opens and no scan
        // runs in the background.
        shakeDetector.stop();
        stopScanningLocks();
        super.onPause();
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is also forwarded to the share SDK before this screen handles its own
        // request codes.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 3:
                // Only request 3 with result code 3 counts as a completed scan; other results are
                // dropped.
                if (resultCode == 3) {
                    formatQRCode(data);
                }
                break;
        }
    }

    /**
     * 判断用户是否开启了摇一摇开门
     *
     * @return
     */
    private boolean isShakeToOpenEnabled() {
        // 获取摇一摇开门配置
        return !cache.getAsBoolean("is_shake_disabled");
    }

    /**
     * 处理二维码扫描结果
     *
     * @param data
     */
    private void formatQRCode(Intent data) {
        // Reads the scan text stored under "ScanResult"; an empty or absent value falls through to
        // the invalid-code tip.
        String result = data.getStringExtra("ScanResult");
        if (!TextUtils.isEmpty(result)) {
            com.orhanobut.logger.Logger.d("QRCode: " + result);
            // The path picks the handler: "locks" leads to a network unlock, "meetings" to meeting
            // details, and anything else or no path is opened as a web page.
            String path = SweepUtils.getUrlPath(result);
            if (!TextUtils.isEmpty(path)) {
                if (path.contains("locks")) {
                    // A lock code needs an id parameter; without it the user gets the code-error
                    // tip rather than a request.
                    String lock_id = SweepUtils.getUrlValue(result, "id");
                    if (!TextUtils.isEmpty(lock_id)) {
                        MainUtil.postUnlockByNetworking(this, lock_id);
                    } else {
                        Tips.showShort(this, this.getResources().getString(R.string.pr_code_error), true);
                    }
                } else if (path.contains("meetings")) {
                    String loc_id = SweepUtils.getUrlValue(result, "loc_id");
                    String meeting_id = SweepUtils.getUrlValue(result, "id");
                    // Both loc_id and id are needed; a meetings code missing either shows the
                    // code-error tip.
                    if (!TextUtils.isEmpty(meeting_id) && !TextUtils.isEmpty(loc_id)) {
                        Navigator.openMeetingDetails(this, loc_id, meeting_id);
                    } else {
                        Tips.showShort(this, this.getResources().getString(R.string.pr_code_error), true);
                    }
                } else {
                    // Unrecognised paths open the whole scan text, not just the path, in the web
                    // view.
                    Navigator.openWeb(this, result, "");
                }
            } else {
                Navigator.openWeb(this, result, "");
            }
        } else {
            Tips.showShort(this, this.getResources().getString(R.string.pr_code_invaid), true);
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is taken over by MainUtil.exit; returning false without calling super means the
        // default back handling does not run from this key event.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            MainUtil.exit(this);
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {

        // Guarded because the receiver is set only in registerBluetoothReceiver.
        if (bluetoothReceiver != null) {
            unregisterReceiver(bluetoothReceiver);
        }
        // Dismissed here so a logout dialog shown by onClickLoginBtn does not outlive the
        // activity.
        LoginOutDialog.dismiss();
        /*移除屏幕监听 */
        MainUtil.removeScreenListener();
        //程序退出，向mixpanel提交遗留数据
        MixPanelUtil.getInstance().flush();
        super.onDestroy();
    }

    /**
     * Fills cached data first, starts the network requests, then builds the adapters and drawer
     * header; the network callbacks may land after this returns.
     */
    private void initData() {
        // Cached announcements are loaded before getAnnouncements so they are in place until the
        // reply replaces or clears them.
        initializeAdCarousel();
        getAnnouncements();
        getAppModules();
        UserModelInIf user = SessionStore.getUserModel();
        // Only the first shop id of the user's location shops is fetched; an empty or missing list
        // skips the request.
        if (null != user && user.location_shop_ids != null && user.location_shop_ids.size() > 0) {
            getShopDetails(user.location_shop_ids.get(0));
        }
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // Adapters are created before populateAppsLists so its notify calls reach them.
        userAppsAdapter = new ScrollGridViewAdapter(this, userAppsList);
        memberApps.setAdapter(userAppsAdapter);
        orgAppsAdapter = new ScrollGridViewAdapter(this, orgAppsList);
        orgApps.setAdapter(orgAppsAdapter);
        // Shows the cached app list straight away; a null cache value leaves the lists empty and
        // untouched.
        populateAppsLists(cache.getAsList(this, CACHE_APP_LIST));
        setToolbar();
        // The header views are looked up by hand because they live in the navigation header, not
        // in the bound layout.
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        View headerView = navigationView.getHeaderView(0);
        userIcon = (ImageView) headerView.findViewById(R.id.imageView);
        userName = (TextView) headerView.findViewById(R.id.name_text);
        position = (TextView) headerView.findViewById(R.id.position);
        gender = (ImageView) headerView.findViewById(R.id.gender);
        textViewCompanyName = (TextView) headerView.findViewById(R.id.company_name);
        navigationView.setNavigationItemSelectedListener(this);
    }

    private void initializeAdCarousel() {
        // A missing cache entry leaves the list as it is; a cached one replaces it completely.
        List<AnnouncementsModel> list = cache.getAsList(this, CACHE_AD_LIST);
        if (list != null) {
            announcementsModels.clear();
            announcementsModels.addAll(list);
        }
    }

    private void initListener() {
        // Returning false does not consume the touch, so other handling still sees it.
        userIcon.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        userName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        orgApps.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
            }
        });
        memberApps.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // Adjusts the grid padding before opening the module: positions 4, 8, 12 and so on
                // (multiple of 4 and at least 4) get padding on all sides, while position 0 and
                // all others get no left padding.
                if ((position % 4 == 0) && (position / 4 >= 1)) {
                    memberApps.setPadding((int) getResources().getDimension(R.dimen.pading_y), (int) getResources().getDimension(R.dimen.pading_y), (int) getResources().getDimension(R.dimen.pading_y), (int) getResources().getDimension(R.dimen.pading_y));
                } else {
                    memberApps.setPadding(0, (int) getResources().getDimension(R.dimen.pading_y), (int) getResources().getDimension(R.dimen.pading_y), (int) getResources().getDimension(R.dimen.pading_y));
                }
                // The position indexes userAppsList directly, so position 0 is always the built-in
                // community module.
                MainUtil.jumpFragment(MainActivity.this, userAppsList.get(position));
            }
        });
    }


    /**
     * 初始化标题栏
     */
    private void setToolbar() {
        // With a current space its logo is shown in the title with 15 dp padding on the left icon;
        // otherwise an empty logo value is passed.
        if (currentSpace != null) {
            initTitleMainAndBack(toolbar, currentSpace.logo2);
            title_left_img_icon.setPadding(DensityUtil.dip2px(MainActivity.this, 15), DensityUtil.dip2px(MainActivity.this, 15), DensityUtil.dip2px(MainActivity.this, 15), DensityUtil.dip2px(MainActivity.this, 15));
        } else {
            initTitleMainAndBack(toolbar, "");
        }
        //未读消息标识
        newMessageDot = (TextView) toolbar.findViewById(R.id.prompt_message);
    }


    /**
     * 刷新扫描锁
     */
    @OnClick(R.id.btn_refresh)
    public void refreshScan() {
        // Bound with ButterKnife to the refresh control, which is shown only while Bluetooth is on
        // and no scan is running.
        startScanningLocks();
    }


    @Override
    public void onTitleTitleRightClick(View backLayout) {
        super.onTitleTitleRightClick(backLayout);
        // Calls the base handler first, then opens the chat list.
        MainUtil.openChatList(MainActivity.this);
    }


    @Override
    public void onTitleTitleLeftClick(View backLayout) {
        // The left title icon opens the navigation drawer from the start edge.
        DrawerLayout drawer = (DrawerLayout) MainActivity.this.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START);
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // An open drawer is closed first; otherwise normal back handling runs.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();
        // Each known item opens its fragment in the shared container activity; unknown ids only
        // close the drawer.
        if (id == R.id.nav_gallery) {
            Bundle bundle = new Bundle();
            // Source 0 is the same value as SOURCE_MAIN_ACTIVITY.
            bundle.putInt("source", 0);
            FragmentContainerActivity.startFragment(this, ChangePasswordFragment.class, bundle);
        } else if (id == R.id.nav_slideshow) {
            FragmentContainerActivity.startFragment(this, FeedbackFragment.class, null);
        } else if (id == R.id.nav_manage) {
            FragmentContainerActivity.startFragment(this, AboutFragment.class);
        }
        // The drawer closes after every selection, and returning true marks the item as handled.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }


    @OnClick({R.id.login_out_btn})
    public void onClickLoginBtn() {
        // Passes this activity as the logout listener, so confirming calls LoginOutdetemain.
        LoginOutDialog.show(this, this);
    }

    @Override
    public void hearShake() {
        com.orhanobut.logger.Logger.d("ShakeDetector OnShake");

        // A shake opens the door only when shake-to-open is not disabled in the cache, the app is
        // in the foreground and the screen is on.
        if (isShakeToOpenEnabled() && MainUtil.isRunningForeground() && MainUtil.isScreenOn()) {
            // Needs a lock from a previous scan; before any lock is found a shake is only logged.
            if (currentLocksModel != null) {
                MobclickManager.shakeOpenDoor(this);
                BleLockController.getInstance().openLock(currentLocksModel.device_id, true);
                MixPanelUtil.getInstance().trackShakeToOpenDoor();
            } else {
                com.orhanobut.logger.Logger.i("No locks found");
            }
        } else {
            com.orhanobut.logger.Logger.i("Shake to open not enabled, ignored");
        }
    }


    /**
     * 升级按取消后，退出APP
     */
    @Override
    public void updateFinish() {
        // Called when the update prompt is cancelled, and closes the home screen.
        finish();
    }



    /**
     * apk下载完成后，安装
     */
    @Override
    public void update() {
        Intent install = new Intent(Intent.ACTION_VIEW);
        // From API 24 on a file URI cannot be passed to another app, so the APK is shared through
        // a FileProvider content URI with a read grant.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {                            //支持7.0
            // setFlags replaces all flags on the intent with the read grant.
            install.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // The APK is expected at the root of external storage, named after the app_name string
            // plus ".apk"; the authority must match the provider declared for the app.
            Uri contentUri = FileProvider.getUriForFile(MainActivity.this, "io.talvilia.client.funwork.fileProvider", new File(Environment.getExternalStorageDirectory(), CustomerApplication.getString2(R.string.app_name) + ".apk"));
            install.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            // Before API 24 a plain file URI to the same path is used.
            install.setDataAndType(Uri.fromFile(new File(Environment.getExternalStorageDirectory(), CustomerApplication.getString2(R.string.app_name) + ".apk")),
                    "application/vnd.android.package-archive");
        }
        startActivity(install);
    }


    /**
     * 获取当前位置人气公告列表
     */
    private void getAnnouncements() {
        // No current location means no request and the cached announcements stay in place.
        LocationModel locationModel = CustomerApplication.getCurrentLocation();
        if (null != locationModel) {
            getTalviliaApi().getAnnouncements(locationModel.id)
                    .enqueue(new Callback<List<AnnouncementsModel>>() {
                        @Override
                        public void onResponse(Call<List<AnnouncementsModel>> call, Response<List<AnnouncementsModel>> response) {
                            // A null body, as with an error response, leaves the current list and
                            // cache unchanged.
                            List<AnnouncementsModel> list = response.body();
                            if (null != list) {
                                announcementsModels.clear();
                                announcementsModels.addAll(list);
                                // Caches the fresh list under the same key that
                                // initializeAdCarousel reads on the next start.
                                cache.put(MainActivity.this, CACHE_AD_LIST, (ArrayList<AnnouncementsModel>) list);
                            }
                        }

                        @Override
                        public void onFailure(Call<List<AnnouncementsModel>> call, Throwable throwable) {
                            com.orhanobut.logger.Logger.e("Announcements error" + throwable);
                            // A failed request clears the list, including anything loaded from the
                            // cache.
                            announcementsModels.clear();
                        }
                    });
        } else {
            com.orhanobut.logger.Logger.w("No current location found");
        }
    }

    /**
     * 获取店铺详情
     */
    private void getShopDetails(int shopId) {
        // The numeric id is sent as text, so shop 7 is requested as "7".
        getTalviliaApi().getShopDetails("" + shopId).enqueue(new Callback<ShopDetailsModel>() {
            @Override
            public void onResponse(Call<ShopDetailsModel> call, Response<ShopDetailsModel> response) {
                ShopDetailsModel shop = response.body();
                if (null != shop) {
                    // Only a non-null body overwrites the shared static value; errors keep the
                    // previous shop.
                    shopDetailsModel = shop;
                }
            }

            @Override
            public void onFailure(Call<ShopDetailsModel> call, Throwable throwable) {
                com.orhanobut.logger.Logger.w("Shop details error" + throwable);
            }
        });

    }


    /**
     * 获取当前空间下已安装的应用列表，使用应用列表配置应用模块
     */
    public void getAppModules() {
        // Reads the current space afresh each call, so a space change made elsewhere is picked up.
        SpacesModel currentSpace = CustomerApplication.getCurrentSpace();
        if (currentSpace == null) {
            com.orhanobut.logger.Logger.e("No current space!");
        } else {
            getTalviliaApi().getAppModules(currentSpace.id).enqueue(new Callback<List<AppModulesModel>>() {
                @Override
                public void onResponse(Call<List<AppModulesModel>> call, Response<List<AppModulesModel>> response) {
                    List<AppModulesModel> list = response.body();
                    if (null != list) {
                        // The cache is written before the lists are rebuilt, so the next start
                        // shows this list.
                        cache.put(MainActivity.this, CACHE_APP_LIST, (ArrayList<AppModulesModel>) list);
                        populateAppsLists(list);
                    }
                }

                @Override
                public void onFailure(Call<List<AppModulesModel>> call, Throwable throwable) {
                    com.orhanobut.logger.Logger.e("App modules error" + throwable);
                }
            });
        }
    }

    /**
     * 将应用添加到相应的List中
     *
     * @param list
     */
    final void populateAppsLists(List<AppModulesModel> list) {
        // A null list is ignored and keeps the current grids; a non-null list, even empty,
        // rebuilds both.
        if (list != null) {
            userAppsList.clear();
            orgAppsList.clear();
            // 添加社区默认模块
            userAppsList.add(new AppModulesModel(getResources().getString(R.string.community_string), "talvilia://server/community", "native", R.drawable.icon_circle));

            // Modules that MainUtil.isUrlSupported rejects are skipped; the rest are sorted by
            // category, case-insensitive.
            for (AppModulesModel model : list) {
                if (MainUtil.isUrlSupported(model)) {
                    // Categories other than "member" and "organization" are dropped from both
                    // grids.
                    if (model.category.equalsIgnoreCase("member")) {
                        userAppsList.add(model);
                    } else if (model.category.equalsIgnoreCase("organization")) {
                        orgAppsList.add(model);
                    }
                }
            }
            // Guarded because this can run before initData has created the adapters.
            if (userAppsAdapter != null) {
                userAppsAdapter.notifyDataSetChanged();
            }
            if (orgAppsAdapter != null) {
                orgAppsAdapter.notifyDataSetChanged();
            }

        }
    }

    public void registerBluetoothReceiver() {
        // Listens only for Bluetooth adapter state changes.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        bluetoothReceiver = new BluetoothReceiver();
        registerReceiver(bluetoothReceiver, intentFilter);
    }


    /**
     * Shared by every AndPermission request in this class, all of which use code 100.
     */
    private PermissionListener listener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
            // 权限申请成功回调。
            switch (requestCode) {
                // Any success for code 100 runs GPS setup, whether the request came from onStart
                // or the QR scanner.
                case 100: {
                    MainUtil.initGPS(MainActivity.this);

                    break;
                }
            }
        }

        @Override
        public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
            // 权限申请失败回调。
            switch (requestCode) {

                case 100: {
                    // Only permissions denied with "do not ask again" lead to the settings dialog,
                    // opened with request code 300.
                    if (AndPermission.hasAlwaysDeniedPermission(MainActivity.this, deniedPermissions)) {
                        // 用AndPermission默认的提示语。
                        AndPermission.defaultSettingDialog(MainActivity.this, REQUEST_CODE_SETTING).show();
                    }
                }

            }
        }
    };

    @Override
    public void LoginOutdetemain() {
        // Confirming logout calls the base class logout with both flags false and an empty
        // message.
        logOutCurrentUser(false, false, "");
    }

    @Override
    public void loginOutCancel() {
    }
    /**
     * Shows or hides the opening overlay; showing it resets it to the spinner view, blurs the
     * screen behind it and starts the rotation.
     */
    private void showOpingDialog(boolean isShow) {
        if (isShow) {
            rl_open_dialog.setVisibility(View.VISIBLE);
            showOpenSuccess(false);
            setDialogBackground();
            circleRotate.startRotate();
            // Setting a click listener, even null, marks the overlay clickable, so taps on it do
            // not reach the views underneath.
            rl_open_dialog.setOnClickListener(null);
        } else {
            rl_open_dialog.setVisibility(View.GONE);
            circleRotate.stopRotate();
        }
    }

    //显示（成功的对号）或（动画）
    private void showOpenSuccess(boolean isShow) {
        // Swaps between the spinner with its text and the success tick; exactly one of the two is
        // visible.
        if (isShow) {
            circleRotate.setVisibility(View.GONE);
            tv_anim_content.setVisibility(View.GONE);
            openSuccess.setVisibility(View.VISIBLE);
        } else {
            circleRotate.setVisibility(View.VISIBLE);
            tv_anim_content.setVisibility(View.VISIBLE);
            openSuccess.setVisibility(View.GONE);
        }

    }

    /**
     * Blurs the main content behind the overlay; invalidate makes the blurred view redraw with the
     * new source.
     */
    private void setDialogBackground() {
        blurring_view.setBlurredView(content_main);
        blurring_view.invalidate();
    }

    @Override
    public void onScanStart() {
        // Resets styling first, then shows "scanning" only if Bluetooth is on; otherwise
        // checkBluetooth has already shown the disabled state.
        setLockBtnDefaultStatus();
        com.orhanobut.logger.Logger.d("==========Scan Start");
        if (checkBluetooth()) {
            openDoorButton.setText(getResources().getString(R.string.scaning));
            openDoorButton.setOnClickListener(null);
        }
        // Hides the refresh control during the scan, even after checkBluetooth has shown it.
        showRefreshLockBtn(false);
    }

    @Override
    public void onScanEnd(List<LocksModel> nearbyLocks) {
        com.orhanobut.logger.Logger.d("==========Scan End");
        // With Bluetooth off, scan results are ignored and the disabled state stays.
        if (checkBluetooth()) {
            //设置蓝牙中的locks，以查看该用户是否绑定了锁
            List<LocksModel> locks = SessionStore.getUserModel().locks;
            // The user's own lock list decides the message: no locks gives the red "no locks"
            // text, locks but none nearby asks for a refresh.
            if (null != locks && locks.size() >= 1) {
                if (nearbyLocks.size() == 0) {
                    openDoorButton.setTextColor(getResources().getColor(R.color.text_black));
                    // When lock scanning needs GPS and GPS is off, the refresh hint also asks the
                    // user to turn GPS on.
                    if (MainUtil.requireGPSForLockScanning() && !MainUtil.isGPSEnabled()) {
                        openDoorButton.setText(getResources().getString(R.string.please_refresh_lock_open_gps));
                    } else {
                        openDoorButton.setText(getResources().getString(R.string.please_refresh_lock));
                    }
                } else {
                    // Only the first nearby lock is used; the rest of the list is ignored.
                    LocksModel locksModel = nearbyLocks.get(0);
                    if (locksModel != null) {
                        //代表找到锁
                        currentLocksModel = locksModel;
                        setLockUI();
                    }
                }
            } else {
                // Shown when the stored user has no lock list or an empty one, whatever the scan
                // found.
                openDoorButton.setTextColor(getResources().getColor(R.color.red));
                openDoorButton.setText(getResources().getString(R.string.no_locks));
            }

        }
    }

    /**
     * 连接门禁之后设置的开门ui
     * 1.收到scan end之后
     * 2.收到open success msg之后
     */
    final void setLockUI() {
        // Does nothing until a lock is known; otherwise it may auto-open the lock and then turns
        // the button into the shake-enabled open button.
        if (currentLocksModel != null) {
            //如果距离进，认为进入开门范围
            if (currentLocksModel.reading != null) {
                // Opens without a tap when the latest reading is stronger than the lock's Android
                // RSSI threshold and under 10000 ms old; for example rssi -60 against threshold
                // -70, read 3000 ms ago, opens, while the same reading 12000 ms old does not.
                // Because the success message also calls this, a fresh strong reading can start
                // another open.
                if (currentLocksModel.reading.rssi > currentLocksModel.android_rssi
                        && System.currentTimeMillis() - currentLocksModel.reading.timestamp < 10000) {
                    BleLockController.getInstance().openLock(currentLocksModel.device_id, true);
                }
            }
            openDoorButton.setText(currentLocksModel.name);
            openDoorButton.setText(currentLocksModel.name);
            openDoorName.setText("");
            openDoorButton.setTextColor(getResources().getColor(R.color.white));
            // The button becomes tappable only here, once a lock is known.
            openDoorButton.setOnClickListener(openDoorClickListener);
            openDoorButton.setBackgroundResource(R.drawable.bg_main_lock_btn);
            //摇一摇的图标
            Drawable drawable_open = getResources().getDrawable(R.mipmap.ic_shake_white);
            drawable_open.setBounds(0, 0, DensityUtil.dip2px(this, 18), DensityUtil.dip2px(this, 18));
            openDoorButton.setCompoundDrawables(drawable_open, null, null, null);
            openDoorButton.setPadding(DensityUtil.dip2px(this, 15), DensityUtil.dip2px(this, 8), DensityUtil.dip2px(this, 15), DensityUtil.dip2px(this, 8));
            openDoorButton.setCompoundDrawablePadding(DensityUtil.dip2px(this, 5));
        }
    }    @Override
    public void onOpeningDevice(LocksModel currentLocksModel) {
        // The parameter hides the currentLocksModel field, so this callback leaves the field
        // unchanged.
        openDoorName.setText("");
        showOpingDialog(true);
        setLockBtnDefaultStatus();
        openDoorButton.setText(getResources().getString(R.string.opening));
        openDoorButton.setOnClickListener(null);
        tv_anim_content.setText(CustomerApplication.getString2(R.string.open_no_ellipsis));
    }

    @Override
    public void onDeviceOpen(int stateCode) {
        // The overlay is hidden before either result is shown.
        showOpingDialog(false);
        // State code 0 means the door opened; any other code is turned into a message by
        // EntranceQuardStateUtil.daHaoResponse.
        if (stateCode == 0) {
            //开门成功
            setLockBtnDefaultStatus();
            Tips.showShort(this, this.getResources().getString(R.string.open_sucess_luck));
            showOpenSuccess(true);
            openDoorButton.setText(getResources().getString(R.string.open_success));
            openDoorButton.setOnClickListener(null);
            Drawable drawable_success = getResources().getDrawable(R.mipmap.ic_righet_light_green);
            drawable_success.setBounds(0, 0, DensityUtil.dip2px(this, 15), DensityUtil.dip2px(this, 15));
            openDoorButton.setCompoundDrawables(drawable_success, null, null, null);
            openDoorButton.setCompoundDrawablePadding(DensityUtil.dip2px(this, 5));
            // After 2000 ms the handler calls setLockUI, turning the success label back into the
            // lock button.
            handler.sendEmptyMessageDelayed(OPEN_SUCCESS_MSG, OPEN_SUCCESS_DELAY_TIME);
        } else {
            // 开门失败
            setLockBtnDefaultStatus();
            openDoorButton.setText(getResources().getString(R.string.open_fail));
            openDoorName.setText("");
            openDoorButton.setCompoundDrawables(null, null, null, null);
            openDoorButton.setOnClickListener(null);
            // On failure the button stays in the failed state with no click action until the next
            // scan ends.
            Tips.showShort(this, EntranceQuardStateUtil.daHaoResponse(this, stateCode), true);
        }
    }
    @Override
    public void onBindcard(int statusCode) {

    }

    @Override
    public void callBackLedevice(LEDevice ledevice) {

    }

    @Override
    public void onConnectFailed(int errorCode) {
        // Only negative codes are handled; zero or positive codes change nothing.
        if (errorCode < 0) {
            showOpingDialog(false);
            // 开门失败
            setLockBtnDefaultStatus();
            openDoorButton.setText(getResources().getString(R.string.open_fail));
            openDoorButton.setCompoundDrawables(null, null, null, null);
            Tips.showShort(this, EntranceQuardStateUtil.daHaoResponse(this, errorCode), true);
            com.orhanobut.logger.Logger.w("Device connect failed: " + errorCode);
        }
    }
    /**
     * Makes the view focusable in both normal and touch mode and asks for focus both ways.
     */
    private void setFocusable(View view) {
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.requestFocusFromTouch();
    }

}
