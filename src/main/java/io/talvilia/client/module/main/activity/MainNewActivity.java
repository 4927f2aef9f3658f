/*
 * Hosts the five-tab main screen: a pager that does not swipe, holding home, posts, schedule,
 * message and personal fragments, kept in step with a bottom tab bar, where tabs 1 to 3 send a
 * visitor without a logged-in user to login instead. onCreate builds the tab entries, turns
 * Bluetooth on unless a special build flag is set, registers a Bluetooth state receiver and starts
 * the update check. onInit fetches a realtime token, and its response builds the push client,
 * which reposts incoming messages as ChannelEvent. EventBus subscribers refresh the cached user,
 * go back to the home tab on a space switch, badge the message tab with unread counts, or close
 * the screen, and onDestroy unregisters the receiver and releases the push client.
 */
package io.talvilia.client.module.main.activity;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.centrifugal.centrifuge.android.b.b_2;
import com.centrifugal.centrifuge.android.b.c_2;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.log.util.LogUtil;
import com.umeng.socialize.UMShareAPI;
import com.yanzhenjie.permission.AndPermission;

import io.talvilia.client.R;
import io.talvilia.client.base.CustomerApplication;
import io.talvilia.client.base.sliding.BaseHomeCompatActivity;
import io.talvilia.client.event.ChannelEvent;
import io.talvilia.client.event.CountEvent;
import io.talvilia.client.event.EnabledEvent;
import io.talvilia.client.event.MessageEvent;
import io.talvilia.client.event.VisibilityEvent;
import io.talvilia.client.helper.AppEditionChecks;
import io.talvilia.client.helper.HomeDataLoader;
import io.talvilia.client.helper.InvoiceViewHelper;
import io.talvilia.client.helper.LanguageManager;
import io.talvilia.client.helper.LanguageType;
import io.talvilia.client.helper.ResourceUtil;
import io.talvilia.client.helper.SignUpHelper;
import io.talvilia.client.model.RealtimeToKenModel;
import io.talvilia.client.model.SpacesModel;
import io.talvilia.client.model.UserModelInIf;
import io.talvilia.client.module.main.fragment.HomePageFragment;
import io.talvilia.client.module.main.fragment.HomePostsListFragment;
import io.talvilia.client.module.main.fragment.MessageNotificationsFragment;
import io.talvilia.client.module.main.fragment.PersonalCenterFragment;
import io.talvilia.client.module.main.fragment.SchedulesFragment;
import io.talvilia.client.navigation.Navigator;
import io.talvilia.client.navigation.SessionStore;
import io.talvilia.client.recevier.BluetoothReceiver;
import io.talvilia.client.util.CheckUpdate;
import io.talvilia.client.util.ErrorUtil;
import io.talvilia.client.util.Tips;
import io.talvilia.client.util.UrlConnectionUtil;
import io.talvilia.client.util.activityUtil.MainUtil;
import io.talvilia.client.view.NoScrollViewPager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MainNewActivity extends BaseHomeCompatActivity implements CheckUpdate.Cancel {
    /**
     * Loader from HomeDataLoader.getInstance(this), used by onInit and scanEvent(MessageEvent) to
     * load home data and register the device.
     */
    public HomeDataLoader homeUtils;
    /**
     * Index of the last tab the user was allowed to open. A guest who taps a locked tab is snapped
     * back to it, and initData and a space switch reset it to 0.
     */
    public int choosePosition;
    /**
     * Saved under "variable" in onSaveInstanceState and read back in onCreate, with 0 when nothing
     * was saved.
     */
    public int mCustomVariable;
    /**
     * Tab index 3 is the message tab (mTitles[3], MessageNotificationsFragment), which carries the
     * unread badge.
     */
    private int promptPosition = 3;
    /**
     * Static, so it outlives this instance. It is null on a device without Bluetooth, because
     * getDefaultAdapter returns null there.
     */
    public static BluetoothAdapter bluetoothAdapter;
    public static boolean isSettled = false;
    public static boolean isMember = false;
    @BindView(R.id.ns_view_pager)
    NoScrollViewPager viewPager;
    @BindView(R.id.common_tab_layout)
    CommonTabLayout commonTabLayout;
    /**
     * Index i of this array, of both icon arrays and of the fragment list in initData must
     * describe the same tab, so all four must be reordered together.
     */
    private String[] mTitles = {CustomerApplication.getString2(R.string.home_string), CustomerApplication.getString2(R.string.community_string), CustomerApplication.getString2(R.string.schedule),
            CustomerApplication.getString2(R.string.message_string), CustomerApplication.getString2(R.string.my_string)};
    private int[] mIconUnselectIds = {
            R.drawable.img_icon_home,R.drawable.img_icon_people, R.drawable.img_icon_xingcheng,
            R.drawable.img_icon_mesage, R.drawable.img_icon_my_mine};
    private int[] mIconSelectIds = {
            R.drawable.img_icon_homeliang,R.drawable.img_icon_peopleliang, R.drawable.img_icon_xingchengliang,
            R.drawable.img_icon_mesageliang, R.drawable.img_icon_my_mineliang};
    /**
     * Filled once in onCreate, one entry per title, then handed to the tab bar.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    //用户登录信息
    public UserModelInIf currentUser;
    //蓝牙广播监听器
    private BluetoothReceiver bluetoothReceiver;
    //push订阅者
    private com.centrifugal.centrifuge.android.a_2 centrifugo;
    /**
     * Set in initSubscribe to "User#" or "Point#" plus the user id. Incoming messages are matched
     * against these two names, and both stay empty until a push client is built.
     */
    String channel = "";
    String point = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_main);
        // Must come after setContentView: it looks up viewPager and commonTabLayout in the
        // inflated layout, and both are used further down this method.
        ButterKnife.bind(this);
        dismissProgressDialog();
        homeUtils = HomeDataLoader.getInstance(this);
        currentUser = SessionStore.getUserModel();
        if (null != savedInstanceState) {
            mCustomVariable = savedInstanceState.getInt("variable", 0);
        }
        // Runs on mTitles.length, so each icon array needs at least as many entries or this throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        //获取蓝牙适配器
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // Skipped when the device has no adapter or AppEditionChecks.isSpecialBuildFlag() is true.
        if (bluetoothAdapter != null && !AppEditionChecks.isSpecialBuildFlag()) {
            bluetoothAdapter.enable();
        }
        registerBluetoothReceiver();
        initCommonTabLayout();
        initData();
        //执行获取版本
        MainUtil.detectionUpdateVersion(this);
        MainUtil.setScreenListener(this);
        // A push tapped while the app was closed comes through the welcome page: open its post.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        // Needs all three: a "bundle" extra, is_jump set to true and type equal to "posts". Only
        // then is posts_id passed on to open the post.
        if (bundle != null && bundle.getBoolean("is_jump", false) && "posts".equals(bundle.getString("type"))) {
            Navigator.openDemandPostsDetails(this, bundle.getString("posts_id"));
        }
    }

    @Override
    protected void onInit() {
        super.onInit();
        //获取并连接push
        postRealtimeToKen();
        homeUtils.loadHomeData();
        // Device registration only happens for a logged-in user. A guest gets home data but no
        // registration.
        if (null != currentUser && null != currentUser.user) {
            homeUtils.registerDevice();
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs each time the screen returns to the foreground, so below API 26 the
        // permissions are asked for again on each return. GPS setup runs from API 23 up.
        requestAppPermissions();
        if (Build.VERSION.SDK_INT >= 23) {
            MainUtil.initGPS(this);
        }
    }

    private void requestAppPermissions() {
        // On API 26 and above this method requests nothing.
        if (Build.VERSION.SDK_INT < 26) {
            AndPermission.with(this).requestCode(100).permission(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).send();
        }
    }

    /**
     * 把fragment放入viewPage
     */
    private void initData() {
        // Five fragments, all created with true. Their positions 0 to 4 are the tab indices used
        // by the tab listener and promptPosition.
        List<Fragment> list = new ArrayList<>();
        list.add(HomePageFragment.newInstance(true));
        list.add(HomePostsListFragment.newInstance(true));
        list.add(SchedulesFragment.newInstance(true));
        list.add(MessageNotificationsFragment.newInstance(true));
        list.add(PersonalCenterFragment.newInstance(true));
        //设置viewpage缓存多少个页面
        viewPager.setOffscreenPageLimit(5);
        choosePosition = 0;
        //控制viewpage是否左右滑动
        viewPager.setNoScroll(true);
        // getItem returns the instances already built in list, so the adapter never makes new
        // fragments of its own.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return list.get(position);
            }

            @Override
            public int getCount() {
                return list.size();
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
            @Override
            public void onPageSelected(int position) {
                // Keeps the tab bar highlight in step whenever the page changes from code.
                commonTabLayout.setCurrentTab(position);
            }
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * 初始化tab
     */
    private void initCommonTabLayout() {
        commonTabLayout.setTabData(mTabEntities);
        commonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Positions 1, 2 and 3 need a user, while 0 and 4 open for anyone. Example: a
                // guest on tab 0 taps tab 2, so login opens with login_source "tourists", and both
                // the bar and the pager are set back to 0.
                if (((null == currentUser || null == currentUser.user) && (position == 1 || position == 2 || position == 3))) {
                    Bundle bundle = new Bundle();
                    bundle.putString("login_source", "tourists");
                    Navigator.openEnterTheLoginWithBundle(MainNewActivity.this, bundle);
                    // The tab bar has already highlighted the tapped tab, so it has to be reset
                    // here as well as the pager.
                    commonTabLayout.setCurrentTab(choosePosition);
                    viewPager.setCurrentItem(choosePosition, false);
                } else {
                    choosePosition = position;
                    // Passing false jumps to the page without a scroll animation.
                    viewPager.setCurrentItem(position, false);
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    /**
     * 初始化push连接
     */
    final void initSubscribe(final RealtimeToKenModel model) {
        // Builds a client only for a logged-in user and only while none exists. A later token, for
        // example from scanEvent(MessageEvent) after a re-login, changes nothing while the first
        // client is alive.
        if (null != currentUser && null != currentUser.user&&centrifugo==null) {
            Log.e(TAG, "-------   ");
            channel = "User#" + currentUser.user.id;
            point = "Point#" + currentUser.user.id;
            // The builder is given the user id and the fetched model's token and timestamp.
            centrifugo = new com.centrifugal.centrifuge.android.a_2.a_3("wss://ws.v2-test.app.example/connection/websocket")
                    .a(new c_2(currentUser.user.id, null))
                    .a(new b_2(model.token, model.timestamp)).a();
            centrifugo.a(new com.centrifugal.centrifuge.android.e.b_2(channel));
            centrifugo.a(new com.centrifugal.centrifuge.android.e.b_2(point));
            centrifugo.a(new com.centrifugal.centrifuge.android.c.a_2() {
                @Override
                public void onWebSocketOpen() {
                    Log.e(TAG, "onWebSocketOpen   ");
                }

                @Override
                public void onConnected() {
                    Log.e(TAG, "onConnected   ");
                }

                @Override
                public void onDisconnected(int i, String s, boolean b) {
                    Log.e(TAG, "onDisconnected   " + i + "  " + s + "  " + b);
                }

            });
            centrifugo.a(new com.centrifugal.centrifuge.android.c.b_2() {
                @Override
                public void onNewDataMessage(final com.centrifugal.centrifuge.android.d.a_2 message) {
                    Log.e(TAG, message.b() + "  " + message.a());
                    // The name from message.b() is compared without case against channel first and
                    // point second. A match is posted with tag "channel" or "point", and any other
                    // message is only logged.
                    if (message.b().equalsIgnoreCase(channel)) {
                        EventBus.getDefault().post(new ChannelEvent("channel", message));
                    } else if (message.b().equalsIgnoreCase(point)) {
                        EventBus.getDefault().post(new ChannelEvent("point", message));
                    }
                }
            });
            centrifugo.a();
        }
    }
    @Subscribe
    public void scanEvent(EnabledEvent event) {
        // A false flag is ignored. A true flag closes this screen.
        if (event.isEnabled()) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null only if registerBluetoothReceiver never ran.
        if (null != bluetoothReceiver) {
            unregisterReceiver(bluetoothReceiver);
        }
        if (centrifugo != null) {
            // The field is not set back to null afterwards.
            centrifugo.b();
        }
    }
    /**
     * 注册蓝牙监听器
     * Register Bluetooth listener
     */
    public void registerBluetoothReceiver() {
        // 创建广播意图过滤器
        // Create broadcast intent filter
        IntentFilter intentFilter = new IntentFilter();
        // 注册蓝牙状态变化广播
        // Register Bluetooth state change broadcast
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        // 创建蓝牙广播器
        // Create Bluetooth broadcaster
        bluetoothReceiver = new BluetoothReceiver();
        // 广播去注册
        // Broadcast to register
        registerReceiver(bluetoothReceiver, intentFilter);
    }

    /**
     * 按下退出键监听事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled by MainUtil.exit and reported as unhandled with false, while any other
        // key goes to the base class.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                MainUtil.exit(this);
                return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 获取push订阅token
     */
    private void postRealtimeToKen() {
        // On API 26 and above no token is requested, so no push client is ever built.
        if (Build.VERSION.SDK_INT < 26) {

            getTalviliaApi().createRealtimeToken().enqueue(new Callback<RealtimeToKenModel>() {
                @Override
                public void onResponse(Call<RealtimeToKenModel> call, Response<RealtimeToKenModel> response) {
                    // A non-2xx response is dropped without notice, while a network or parse
                    // failure goes to ErrorUtil and the log.
                    if (response.isSuccessful()) {
                        initSubscribe(response.body());
                    }
                }

                @Override
                public void onFailure(Call<RealtimeToKenModel> call, Throwable error) {
                    ErrorUtil.handleError(MainNewActivity.this, error);
                    LogUtil.error(TAG, "获取用户信息失败", error);
                }
            });
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("variable", mCustomVariable);
    }

    @Override
    public void updateFinish() {
        // CheckUpdate.Cancel callback that closes this screen.
        finish();
    }

    @Override
    public void update() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        //判断版本是否在7.0以上
        if (Build.VERSION.SDK_INT >= 24) {
            //Granting Temporary Permissions to a URI
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            Uri apkUri = FileProvider.getUriForFile(this, "io.talvilia.client.funwork.fileProvider", new File(Environment.getExternalStorageDirectory(), CustomerApplication.getString2(R.string.app_name) + ".apk"));
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(new File(Environment.getExternalStorageDirectory(), CustomerApplication.getString2(R.string.app_name) + ".apk")), "application/vnd.android.package-archive");
        }
        startActivity(intent);
    }

    /**
     * 改变主界面MainActivity
     */
    @Subscribe
    public void scanEvent(MessageEvent event) {
        //刷新用户信息
        currentUser = SessionStore.getUserModel();
        // After a login change this tries again to get a token and build the push client, and
        // registers the device if a user is now present.
        postRealtimeToKen();
        if (null != currentUser && null != currentUser.user) {
            homeUtils.registerDevice();
        }
        // The first test already matches any case, so each casing resets to the home tab. The
        // toast needs the exact lower-case text and a current space, so "SWITCH_BRAND_SPACE"
        // changes the tab but shows no toast.
        if ("switch_brand_space".equalsIgnoreCase(event.getMessage()) || "switch_brand_space".equals(event.getMessage())) {
            choosePosition = 0;
            commonTabLayout.setCurrentTab(choosePosition);
            viewPager.setCurrentItem(choosePosition, false);
            if ("switch_brand_space".equals(event.getMessage())) {
                SpacesModel spaces = CustomerApplication.getCurrentSpace();
                if (null != spaces) {
                    Tips.showShort(this, ResourceUtil.getFormattedString(R.string.you_switch_the, spaces.name));
                }
            }
        }
    }

    /**
     * 异步改变通知信息
     */
    @Subscribe
    public void scanUnreadCountEvent(CountEvent event) {
        currentUser = SessionStore.getUserModel();
        // The badge needs a logged-in user and a count above 0, and anything else hides it.
        // Margins: Chinese gets -5f. Other languages get -16f above 99 and -10f otherwise, so a
        // count of 120 gets -16f and 42 gets -10f.
        if (currentUser != null && currentUser.user != null && commonTabLayout != null && event.count > 0) {
            commonTabLayout.showMsg(promptPosition, event.count);
            if (LanguageManager.getInstance().getLanguage() == LanguageType.LANGUAGE_CN.code) {
                commonTabLayout.setMsgMargin(promptPosition, -5f, 5f);
            } else {
                if (event.count > 99) {
                    commonTabLayout.setMsgMargin(promptPosition, -16f, 5f);
                } else {
                    commonTabLayout.setMsgMargin(promptPosition, -10f, 5f);
                }
            }

        } else {
            commonTabLayout.hideMsg(promptPosition);
        }
    }

    /**
     * 扫码完毕返回给打印机activity
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result reaches the share SDK first, whatever the request code.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 3:
                // Handles only request code 3 with result code 3, reading the "ScanResult" extra.
                // Other results fall through to default and do nothing.
                if (resultCode == 3) {
                    String ScanResult = data.getStringExtra("ScanResult");
                    Uri uri = Uri.parse(ScanResult);
                    if (uri != null) {
                        uri.getScheme();
                        uri.getAuthority();
                        String path = uri.getPath();
                        //扫码打印复印的扫码
                        if (null != path && path.contains("print")) {
                            String type = uri.getQueryParameter("type");
                            if (null != type && type.equals("copy")) {
                                SignUpHelper.getInstance().showUriSignUpDialog(this, InvoiceViewHelper.getInstance(), uri, "printSignUp");
                            } else {
                                Navigator.openJavaScriptWeb(this, new Intent(), "", UrlConnectionUtil.getScanRequestCode(ScanResult), "", "");
                            }
                        }
                    }
                }
            default:
                break;
        }
    }

    /**
     * 网络连接判断
     */
    @Override
    public void onNetworkChangeEvent(VisibilityEvent visibilityEvent) {
            // Adds nothing of its own: the event goes straight to the base class.
            super.onNetworkChangeEvent(visibilityEvent);
    }

}
