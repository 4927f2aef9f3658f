/*
 * Common base for the app's activities. onCreate registers the activity on the default EventBus,
 * styles the status bar, stamps nowTime, loads the shared ACache and applies the stored language;
 * onDestroy undoes the registration. While the activity is resumed, a fresh AuthFailureSubscriber
 * listens for unauthorized HTTP events and logs the user out: it clears the session, current space
 * and location, and the cache, then opens login. Title-bar builders look up fixed view ids inside
 * a passed view and attach listeners bound to this activity, with click hooks that subclasses can
 * override. It also reports network state and toggles an empty-data layout.
 */
package io.talvilia.client.base;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.DrawableRes;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bugtags.library.Bugtags;
import com.umeng.analytics.MobclickAgent;

import io.talvilia.client.R;
import io.talvilia.client.api.ApiClient;
import io.talvilia.client.api.ApiService;
import io.talvilia.client.bean.LocationModel;
import io.talvilia.client.dialog.LoadingDialogHelper;
import io.talvilia.client.event.UmengEvent;
import io.talvilia.client.event.VisibilityEvent;
import io.talvilia.client.helper.LanguageManager;
import io.talvilia.client.helper.LanguageType;
import io.talvilia.client.helper.SystemUtils;
import io.talvilia.client.model.SpacesModel;
import io.talvilia.client.navigation.Navigator;
import io.talvilia.client.navigation.SessionStore;
import io.talvilia.client.util.ErrorUtil;
import io.talvilia.client.util.file.ACache;

import java.util.Locale;

import org.greenrobot.eventbus.ThreadMode;

public class BaseCompatActivity extends AppCompatActivity {
    /**
     * Recreated in every onResume and unregistered in onPause, so auth failures are handled only
     * while this activity is in the foreground.
     */
    private AuthFailureSubscriber authFailureHandler;

    public ACache cache;
    public org.joda.time.DateTime nowTime;

    /**
     * Evaluated per instance with getClass(), so it carries the concrete subclass name, not
     * BaseCompatActivity.
     */
    public final String TAG = getClass().getSimpleName();
    /**
     * Receives the messages that umengEvent posts.
     */
    private Handler handler = new UmengEventHandler(BaseCompatActivity.this);
    private org.greenrobot.eventbus.EventBus eventBus = org.greenrobot.eventbus.EventBus.getDefault();
    /**
     * Filled on the first showNoData call that shows a layout and reused afterwards, even if a
     * different layout is passed later.
     */
    private TextView tv_no_data;

    private ImageView iv_no_data;


    public int title_height;

    public ImageView title_left_img_icon;

    /**
     * Values returned by getNetworkType, where 0 means no usable network.
     */
    public static final int NETTYPE_WIFI = 0x01;
    public static final int NETTYPE_CMWAP = 0x02;
    public static final int NETTYPE_CMNET = 0x03;


    public int height = 50;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration needs the @Subscribe methods below, and registering the same object twice
        // makes EventBus throw; it is undone in onDestroy.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        // Called with both flags false, so the bar is transparent on API 21+ and gets the
        // light-status flags on API 23+.
        setStatusBar(this, false, false);

        setStatusTextColor(this, true);
        nowTime = new org.joda.time.DateTime();
        Log.e(TAG, "######################" + this.getClass().getSimpleName() + "###################");
        cache = CustomerApplication.getCache();
        com.orhanobut.logger.Logger.init(TAG);
        // Runs last, so layouts inflated after this call resolve strings in the selected locale.
        initLanguageChange();
    }

    /**
     * 适配语言
     */
    private void initLanguageChange() {
        int language = LanguageManager.getInstance().getLanguage();
        Log.e("BaseFragment", "###base " + getResources().getConfiguration().locale.getLanguage());
        // Codes other than the two checked leave the current resource configuration unchanged.
        if (language == LanguageType.LANGUAGE_CN.code) {
            initLanguage(Locale.SIMPLIFIED_CHINESE);
        } else if (language == LanguageType.LANGUAGE_US.code) {
            initLanguage(Locale.ENGLISH);
        }
    }

    /**
     * 更新语言
     */
    public void initLanguage(Locale myLocale) {
        Resources resources = this.getResources();//获得res资源对象
        Configuration config = resources.getConfiguration();//获得设置对象
        DisplayMetrics dm = resources.getDisplayMetrics();//获得屏幕参数：主要是分辨率，像素等。
        // Changes this activity's Resources configuration object in place and pushes it back with
        // updateConfiguration; only resources read afterwards see the new locale.
        config.setLocale(myLocale);
        resources.updateConfiguration(config, dm);
    }


    /**
     * On API 21+ the window draws under the status bar, and the bar is white or transparent. On
     * API 19–20 the translucent-status flag is OR-ed into the window attribute flags instead.
     */
    public void setStatusBar(Activity activity, boolean isWhiteTheme, boolean hideStatusBackground) {
        if (Build.VERSION.SDK_INT >= 21) {
            activity.getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            if (isWhiteTheme) {
                activity.getWindow().setStatusBarColor(activity.getResources().getColor(R.color.white));
            } else {
                activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
            }
        } else if (Build.VERSION.SDK_INT >= 19) {
            //透明状态栏
            WindowManager.LayoutParams localLayoutParams = activity.getWindow().getAttributes();
            localLayoutParams.flags = (WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | localLayoutParams.flags);
        }

        //未隐藏状态栏背景时使用浅色状态栏
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) && (!hideStatusBackground)) {
            activity.getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    /**
     * 沉浸式状态栏文字颜色
     * 白色or黑色
     *
     * @param darkText true 深色
     */
    public void setStatusTextColor(Activity activity, boolean darkText) {
        // The SystemUtils device-specific helpers are tried first; the generic flag path runs only
        // when neither check matches.
        if (SystemUtils.hasSmartBar()) {
            SystemUtils.setMeizuStatusBarDark(darkText, activity);
        } else if (SystemUtils.isMiui()) {
            SystemUtils.setMiuiStatusBarDark(darkText, activity);
        } else {
            if (darkText) {
                // LIGHT_STATUS_BAR exists from API 23, so below that a dark-text request changes
                // nothing here.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    activity.getWindow().getDecorView().setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                }
            } else {
                activity.getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }

            // Only the generic branch resets the content view padding to zero.
            activity.getWindow().getDecorView().findViewById(android.R.id.content)
                    .setPadding(0, 0, 0, 0);
        }
    }


    /**
     * Uses the same status-text logic as setStatusTextColor but skips the padding reset; addHeight
     * is made visible in every branch, so it must not be null.
     */
    public void setStatusTextColor1(Activity activity, boolean darkText, View addHeight) {
        if (SystemUtils.hasSmartBar()) {
            SystemUtils.setMeizuStatusBarDark(darkText, activity);
        } else if (SystemUtils.isMiui()) {
            SystemUtils.setMiuiStatusBarDark(darkText, activity);
        } else {
            if (darkText) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    activity.getWindow().getDecorView().setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                }
            } else {
                activity.getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
        }
        addHeight.setVisibility(View.VISIBLE);
    }

    @org.greenrobot.eventbus.Subscribe
    public void umengEvent(UmengEvent umengEvent) {
        // Null events and events with a null or empty title are dropped; the rest travel to
        // handler as a Serializable under the key umeng_event.
        if (umengEvent != null && !TextUtils.isEmpty(umengEvent.getTitle())) {
            Message message = new Message();
            Bundle bundle = new Bundle();
            bundle.putSerializable("umeng_event", umengEvent);
            message.setData(bundle);
            handler.sendMessage(message);
        }
    }

    public ApiService getTalviliaApi() {
        // Calls ApiClient.createService on every call; nothing is stored in this class.
        return ApiClient.createService(ApiService.class);
    }

    /**
     * 显示加载进度条
     */
    public void showProgressDialog() {
        LoadingDialogHelper.show(this, "");
    }

    /**
     * 显示加载进度条
     */
    public void showProgressDialog(String text) {
        LoadingDialogHelper.show(this, text);
    }

    /**
     * 隐藏加载进度条
     */
    public void dismissProgressDialog() {
        LoadingDialogHelper.dismiss();
    }


    @Override
    protected void onDestroy() {
        // Both dialog dismissals run before super.onDestroy, and the EventBus unregister comes
        // after it.
        com.hss01248.dialog.c_2.a();
        LoadingDialogHelper.dismiss();
        super.onDestroy();

        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }


    //初始化标题栏和返回按钮
    public void initTitleAndBack(View v, int title) {
        // v must contain title_text and title_left_img_icon; if an id is missing, findViewById
        // returns null and the next call throws.
        TextView titleText = (TextView) v.findViewById(R.id.title_text);
        ImageView img = (ImageView) v.findViewById(R.id.title_left_img_icon);
        // title is a string resource id, so setText resolves it in the current locale.
        titleText.setText(title);
        img.setVisibility(View.VISIBLE);
        img.setOnClickListener(new ActivityTitleLeftClickListener(BaseCompatActivity.this));
    }

    //初始化标题栏和返回按钮
    public void initTitleAndBack(View v, String title) {
        TextView titleText = (TextView) v.findViewById(R.id.title_text);
        ImageView img = (ImageView) v.findViewById(R.id.title_left_img_icon);
        titleText.setText(title);
        img.setVisibility(View.VISIBLE);
        img.setOnClickListener(new ActivityTitleLeftBackListener(BaseCompatActivity.this));
    }

    //初始化标题栏和返回按钮
    public void initTitleRightAndBack(View v, String title, int rightImg) {
        TextView titleText = (TextView) v.findViewById(R.id.title_text);
        ImageView img = (ImageView) v.findViewById(R.id.title_left_img_icon);
        ImageView imgRight = (ImageView) v.findViewById(R.id.title_right_img_icon);
        titleText.setText(title);
        img.setVisibility(View.VISIBLE);
        img.setOnClickListener(new ActivityCloseListener(BaseCompatActivity.this));
        imgRight.setVisibility(View.VISIBLE);
        imgRight.setImageResource(rightImg);
        imgRight.setOnClickListener(new ActivityTitleRightListener(BaseCompatActivity.this));
    }

    public void initTitleRightAndBack(View v, String text, String textRight, int img_flag) {
        TextView titleText = (TextView) v.findViewById(R.id.title_text);
        TextView title_right_text = (TextView) v.findViewById(R.id.title_right_text);
        ImageView img = (ImageView) v.findViewById(R.id.title_left_img_icon);
        titleText.setText(text);
        // The right text and its listener are set only when textRight is non-empty; otherwise the
        // view keeps its layout visibility.
        if (!TextUtils.isEmpty(textRight)) {
            title_right_text.setVisibility(View.VISIBLE);
            title_right_text.setText(textRight);
            title_right_text.setOnClickListener(new ActivityTitleRightAltListener(this));


        }
        // Any img_flag of -1 or more shows the back icon, and the value is used for nothing else.
        if (img_flag >= -1) {
            img.setVisibility(View.VISIBLE);
            img.setOnClickListener(new ActivityBackFinishListener(this));
        }
    }

    /**
     * 初始化标题(右图标按钮),返回
     */
    public void initTitleRight2Img(View v, int drawableRId, boolean isVisible) {
        RelativeLayout rl_right2 = (RelativeLayout) v.findViewById(R.id.rl_right2);

        ImageView iv_right2 = (ImageView) v.findViewById(R.id.iv_right2);

        // When hidden, the container becomes GONE and no image or listener is set.
        if (isVisible) {
            iv_right2.setImageResource(drawableRId);
            rl_right2.setVisibility(View.VISIBLE);
            rl_right2.setOnClickListener(new ActivityRightImageClickListener(this));
        } else {
            rl_right2.setVisibility(View.GONE);
        }
    }

    /**
     * 右侧第二个图标点击事件
     */
    public void OnClikRight2Img() {

    }

    public void initTitleLeftAndBack(View v, String text, String textRight, int img_flag) {
        TextView titleText = (TextView) v.findViewById(R.id.title_text);
        // Despite its name, this variable holds the title_left_text view.
        TextView title_right_text = (TextView) v.findViewById(R.id.title_left_text);
        ImageView img = (ImageView) v.findViewById(R.id.title_left_img_icon);
        titleText.setText(text);
        if (!TextUtils.isEmpty(textRight)) {
            title_right_text.setVisibility(View.VISIBLE);
            title_right_text.setText(textRight);
        }

        // Attached whether or not textRight was shown.
        title_right_text.setOnClickListener(new ActivityTitleRightFallbackListener(this));

        // Here img_flag must be above -1 to show the icon, and Glide then loads it as a drawable
        // resource id.
        if (img_flag > -1) {
            img.setVisibility(View.VISIBLE);
            img.setOnClickListener(new ActivityTitleLeftIconListener(BaseCompatActivity.this));
            com.bumptech.glide.Glide.with(getApplicationContext()).load(img_flag).into(img);

        }
    }



    //初始化标题栏和返回按钮
    public void initTitleAndBack(View v, final String text, String title, String textRight) {
        TextView titleText = (TextView) v.findViewById(R.id.title_text);
        TextView title_right_text = (TextView) v.findViewById(R.id.title_right_text);
        TextView title_left_text = (TextView) v.findViewById(R.id.title_left_text);
        ImageView img = (ImageView) v.findViewById(R.id.title_left_img_icon);
        titleText.setText(title);
        if (!TextUtils.isEmpty(textRight)) {
            title_right_text.setVisibility(View.VISIBLE);
            title_right_text.setText(textRight);
            title_right_text.setOnClickListener(new ActivityTitleRightClickListener(BaseCompatActivity.this));
        }
        // A non-empty text puts a text button in place of the left icon; the icon is shown only
        // when text is empty.
        if (!TextUtils.isEmpty(text)) {
            title_left_text.setVisibility(View.VISIBLE);
            title_left_text.setText(text);
            title_left_text.setOnClickListener(new ActivityTitleLeftExitListener(this));
        } else {
            img.setVisibility(View.VISIBLE);
            img.setOnClickListener(new ActivityFinishClickListener(this));
        }
    }


    //初始化标题栏主界面Title
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void initTitleMainAndBack(View v, String url) {
        ImageView img = (ImageView) v.findViewById(R.id.title_img);
        // Kept in a public field so callers can reach the left icon after setup.
        title_left_img_icon = (ImageView) v.findViewById(R.id.title_left_img_icon);
        ImageView imgRight = (ImageView) v.findViewById(R.id.title_right_img_icon);
        imgRight.setVisibility(View.VISIBLE);
        title_left_img_icon.setVisibility(View.VISIBLE);
        img.setVisibility(View.VISIBLE);


        imgRight.setImageResource(R.drawable.message_icon_selector);
        title_left_img_icon.setImageResource(R.drawable.message_my_icon_selector);
        title_left_img_icon.setOnClickListener(new ActivityMainTitleLeftListener(BaseCompatActivity.this));
        imgRight.setVisibility(View.VISIBLE);
        imgRight.setOnClickListener(new ActivityTitleRightActionListener(BaseCompatActivity.this));

        // Loaded with the application context, so the Glide request is not tied to this activity's
        // lifecycle.
        com.bumptech.glide.Glide.with(getApplicationContext()).load(url).into(img);
    }

    public void onTitleTitleRightClick(View view) {

    }

    public void onTitleTitleLeftClick(View view) {
        // Default left-title action, which subclasses may replace.
        finish();
    }

    public boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // No active network yields false, and a network that is still connecting counts as
        // connected.
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }


    /**
     * 获取当前网络类型
     * 0：没有网络
     * 1：WIFI网络
     * 2：wap网络
     * 3：net网络
     */
    public int getNetworkType() {
        int netType = 0;
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo == null) {
            return netType;
        }
        // Trace: a mobile network with extra info CMNET lowercases to cmnet and gives 3, and any
        // other non-empty extra info gives 2. A mobile network with empty extra info, or any type
        // other than mobile and Wi-Fi, stays 0. Wi-Fi gives 1.
        int nType = networkInfo.getType();
        if (nType == ConnectivityManager.TYPE_MOBILE) {
            String extraInfo = networkInfo.getExtraInfo();
            if (!TextUtils.isEmpty(extraInfo)) {
                if (extraInfo.toLowerCase().equals("cmnet")) {
                    netType = NETTYPE_CMNET;
                } else {
                    netType = NETTYPE_CMWAP;
                }
            }
        } else if (nType == ConnectivityManager.TYPE_WIFI) {
            netType = NETTYPE_WIFI;
        }
        return netType;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // A new subscriber object each time pairs with the unregister in onPause.
        authFailureHandler = new AuthFailureSubscriber();
        eventBus.register(authFailureHandler);
        MobclickAgent.onResume(this);
        Bugtags.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        eventBus.unregister(authFailureHandler);
        MobclickAgent.onPause(this);
        Bugtags.onPause(this);

    }

    private void clearCacheData() {
        cache.clear();
    }

    /**
     * 退出当前登录用户
     *
     * @param isTokenExpired
     */
    public void logOutCurrentUser(boolean isTokenExpired, boolean isMessage, String message) {
        // Session data is cleared and login is opened before the in-memory space, location and
        // cache are reset. finish runs last so this activity leaves the back stack.
        SessionStore.clearUserData(this);
        Bundle bundle = new Bundle();
        bundle.putString("message", message);
        bundle.putBoolean("is_token_expired", isTokenExpired);
        bundle.putBoolean("is_message", isMessage);

        Navigator.openEnterTheLoginWithBundle(this, bundle);
        CustomerApplication.setCurrentSpace((SpacesModel) null);
        CustomerApplication.setCurrentLocation((LocationModel) null);
        clearCacheData();

        finish();

    }

    public class AuthFailureSubscriber {
        @org.greenrobot.eventbus.Subscribe
        public void onAuthFailure(ErrorUtil.HttpUnauthorizedEvent event) {
            // Always treated as an expired token with the message flag off, passing the event's
            // message through.
            logOutCurrentUser(true, false, event.message);
        }
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch is reported to Bugtags before normal dispatch, and the return value comes
        // only from super.
        Bugtags.onDispatchTouchEvent(this, ev);

        return super.dispatchTouchEvent(ev);

    }


    /**
     * 展示无资源时的界面
     *
     * @param relativeLayout
     * @param show           是否显示
     */
    public void showNoData(RelativeLayout relativeLayout, boolean show) {
        showNoData(relativeLayout, 0, null, show);
    }

    /**
     * 展示无资源时的界面
     *
     * @param relativeLayout
     * @param res            图片资源id
     * @param show           是否显示
     */
    public void showNoData(RelativeLayout relativeLayout, @DrawableRes int res, boolean show) {
        showNoData(relativeLayout, res, null, show);
    }

    /**
     * 展示无资源时的界面
     *
     * @param relativeLayout
     * @param text           文字
     * @param show           是否显示
     */
    public void showNoData(RelativeLayout relativeLayout, String text, boolean show) {
        showNoData(relativeLayout, 0, text, show);
    }

    /**
     * 展示无资源时的界面
     *
     * @param relativeLayout
     * @param res            图片资源id
     * @param text           文字
     * @param show           是否显示
     */
    public void showNoData(RelativeLayout relativeLayout, @DrawableRes int res, String text, boolean show) {
        // A null layout does nothing. Hiding only sets GONE and leaves the cached views as they
        // are.
        if (relativeLayout != null) {
            if (show) {
                relativeLayout.setVisibility(View.VISIBLE);
                relativeLayout.setOnClickListener(new ActivityNoResourceRefreshListener(BaseCompatActivity.this));
                if (iv_no_data == null) {
                    iv_no_data = (ImageView) relativeLayout.findViewById(R.id.iv_no_data);
                }

                if (tv_no_data == null) {
                    tv_no_data = (TextView) relativeLayout.findViewById(R.id.tv_no_data);
                }
                // A zero res, the value passed by the shorter overloads, keeps the layout's
                // current image, and empty text keeps the current text.
                if (res > 0) {
                    iv_no_data.setImageResource(res);
                }
                if (!TextUtils.isEmpty(text)) {
                    tv_no_data.setText(text);
                }
            } else {
                relativeLayout.setVisibility(View.GONE);
            }
        }
    }


    public void cliclNoResouresFrefresh() {

    }


    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkChangeEvent(VisibilityEvent visibilityEvent) {
        // Delivered on the main thread and forwarded as a plain boolean.
        onNetworkChangeEvent(visibilityEvent.isVisible());
    }

    private void onNetworkChangeEvent(boolean isvisible) {

    }
}
