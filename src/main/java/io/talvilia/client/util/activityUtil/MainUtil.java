/*
 * Static helpers behind the main screen: they turn a module's entry URL into a native screen or an
 * in-app web page, gate some modules behind login, and wrap several fire-and-forget Retrofit calls
 * (version check, lock list refresh, network unlock, lock event record). State is shared through
 * static fields: setScreenListener keeps screenOn current and refreshes the user's locks on each
 * screen-on until removeScreenListener unregisters it. isUrlSupported and jumpFragment parse a URL
 * the same way, by app_type, authority and path. Further helpers handle the double-press exit, a
 * device id built from build fields, GPS prompts and lock-animation states.
 */
package io.talvilia.client.util.activityUtil;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.orhanobut.logger.Logger;
import com.airbnb.lottie.LottieAnimationView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import okhttp3.ResponseBody;

import io.talvilia.client.R;
import io.talvilia.client.api.ApiClient;
import io.talvilia.client.api.ApiService;
import io.talvilia.client.base.CustomerApplication;
import io.talvilia.client.bean.LocationModel;
import io.talvilia.client.bean.MobclickManager;
import io.talvilia.client.helper.AnimationUtil;
import io.talvilia.client.model.AppModulesModel;
import io.talvilia.client.model.LocksModel;
import io.talvilia.client.model.OrganizationModel;
import io.talvilia.client.model.SpacesModel;
import io.talvilia.client.model.UserModelInIf;
import io.talvilia.client.model.VersionModel;
import io.talvilia.client.module.main.activity.MainNewActivity;
import io.talvilia.client.navigation.LockManager;
import io.talvilia.client.navigation.Navigator;
import io.talvilia.client.navigation.SessionStore;
import io.talvilia.client.util.AppUtils;
import io.talvilia.client.util.CheckUpdate;
import io.talvilia.client.util.EntranceQuardStateUtil;
import io.talvilia.client.util.ErrorUtil;
import io.talvilia.client.util.Foreground;
import io.talvilia.client.util.ScreenListener;
import io.talvilia.client.util.Tips;
import io.talvilia.client.util.UrlConnectionUtil;
import io.talvilia.client.util.extension.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class MainUtil {
    private static ScreenListener screenListener;
    /**
     * Time of the last back press that showed the exit toast; 0 until then, so the first press
     * never finishes the activity.
     */
    private static long backExitTime = 0;
    /**
     * Assumed on until a ScreenListener callback reports otherwise; only those callbacks write it,
     * and isScreenOn reads it.
     */
    static boolean screenOn = true;

    /**
     * Example: a press at t shows the toast and stores t; a second press at t+1500 ms finishes the
     * activity, while one at t+2500 ms shows the toast again and restarts the two-second window.
     */
    public static void exit(Activity activity) {
        // 判断是否在两秒之内连续点击返回键，是，则退出，否，则弹出提示
        if ((System.currentTimeMillis() - backExitTime) < 2000) {
            activity.finish();
        } else {
            Toast.makeText(activity, CustomerApplication.getString2(R.string.again_exit_app), Toast.LENGTH_SHORT).show();
            backExitTime = System.currentTimeMillis();
        }
    }

    /**
     * Matches by prefix on the lower-cased path, so /MeetRoom/list counts, whereas jumpFragment
     * needs an exact, case-insensitive path. Every h5 module passes; an unknown app_type or
     * authority returns false. app_type and the parsed authority must be non-null, as both are
     * compared without a check. Paths such as /scan or /custom_service, which jumpFragment opens,
     * are not in this list and return false.
     */
    public static boolean isUrlSupported(AppModulesModel bean) {
        boolean isOk = false;
        String appType = bean.app_type;

        Uri uri = Uri.parse(bean.entry_url);
        // 计算是否支持此url
        String scheme = uri.getScheme();
        String authority = uri.getAuthority();
        String path;
        if (appType.equalsIgnoreCase("native")) {
            if (authority.equalsIgnoreCase("server")) {
                path = uri.getPath().toLowerCase();
                if (path.startsWith("/meetroom") || path.startsWith("/repair") || path.startsWith("/feedback") || path.startsWith("/bill")
                        || path.startsWith("/employers") || path.startsWith("/doorlock") || path.startsWith("/community")
                        || path.startsWith("/my_team") || path.startsWith("/teams") || path.startsWith("/employee")
                        || path.startsWith("/hotdesks")
                        || path.startsWith("/activityroom")
                        || path.startsWith("/shops")) {
                    isOk = true;
                }
            } else if (authority.equalsIgnoreCase("visitors")) {
                path = uri.getPath().toLowerCase();
                if (path.startsWith("/invite")) {
                    isOk = true;
                }
            } else if (authority.equalsIgnoreCase("community")) {
                path = uri.getPath().toLowerCase();
                if (path.startsWith("/about")) {
                    isOk = true;
                }
            }

        } else if (appType.equalsIgnoreCase("h5")) {
            isOk = true;
        }
        return isOk;
    }


    /**
     * Does nothing when entry_url is empty. Native URLs are dispatched on authority (server,
     * visitors, community) and then exact path; h5 URLs get their placeholders filled and open in
     * the web view. Branches guarded by toLoginActivity send a signed-out user to login instead of
     * the module.
     */
    public static void jumpFragment(Activity activity, AppModulesModel bean) {

        if (!TextUtils.isEmpty(bean.entry_url)) {
            UserModelInIf userModel = SessionStore.getUserModel();
            String url = bean.entry_url;
            String appType = bean.app_type;

            Uri uri = Uri.parse(url);
            // 计算是否支持此url
            String scheme = uri.getScheme();
            String authority = uri.getAuthority();
            String path;
            if (appType.equalsIgnoreCase("native")) {
                if (authority.equalsIgnoreCase("server")) {
                    path = uri.getPath();
                    if (path.equalsIgnoreCase("/meetroom")) {
                        MobclickManager.moduleMeetingRoom(activity);
                        Navigator.openMeetingList(activity, CustomerApplication.getCurrentLocation(), "meeting_room");
                    } else if (path.equalsIgnoreCase("/repair")) {
                        if (MainUtil.toLoginActivity(activity, userModel)) {
                            MobclickManager.moduleRepair(activity);
                            Navigator.openTaskList(activity, "/repair");
                        }
                    } else if (path.equalsIgnoreCase("/feedback")) {
                        if (MainUtil.toLoginActivity(activity, userModel)) {
                            Navigator.openTaskList(activity, "/feedback");
                        }
                    } else if (path.equalsIgnoreCase("/custom_service")) {
                        if (MainUtil.toLoginActivity(activity, userModel)) {
                            Navigator.openValueAddedServicesList(activity);
                        }
                    } else if (path.equalsIgnoreCase("/bill")) {
                        MobclickManager.moduleBill(activity);
                        Navigator.openChooseCompany(activity, "InvoiceListActivity");
                    } else if (path.equalsIgnoreCase("/employers")) {
                        Navigator.openServiceProviderNew(activity);
                    } else if (path.equalsIgnoreCase("/doorlock")) {
                        if (MainUtil.toLoginActivity(activity, userModel)) {
                            Navigator.openEntranceGuardNew(activity);
                        }
                    } else if (path.equalsIgnoreCase("/my_team")) {
                        // Zero organizations shows a tip, exactly one opens that team directly,
                        // and two or more open the company chooser first.
                        if (MainUtil.toLoginActivity(activity, userModel)) {
                            List<OrganizationModel> org_models = SessionStore.getOrganizations();
                            if (org_models != null && org_models.size() > 0){
                                if(org_models.size() > 1){
                                    Navigator.openChooseCompany(activity, "MyTeamActivity");
                                }else {
                                    Navigator.openMyTeam(activity, org_models.get(0));
                                }
                            }else {
                                Tips.showShort(activity, CustomerApplication.getString2(R.string.not_company));
                            }
                        }
                    } else if (path.equalsIgnoreCase("/teams")) {
                        // With no current location the team list is opened with an empty id.
                        LocationModel currentLocationModel = CustomerApplication.getCurrentLocation();
                        String locationid = "";
                        if (currentLocationModel != null) {
                            locationid = currentLocationModel.id;
                        }
                        Navigator.openOrganizationTeamList(activity, locationid);
                    } else if (path.equalsIgnoreCase("/employee")) {
                        Navigator.openChooseCompany(activity, "EmployeesActivity");
                    } else if (path.equalsIgnoreCase("/scan")) {
                        Navigator.openScanner(activity);
                    } else if (path.equalsIgnoreCase("/hotdesks")) {
                        Navigator.openStationReservation(activity);
                    }else if(path.equalsIgnoreCase("/activityroom")){
                        Navigator.openMeetingList(activity, CustomerApplication.getCurrentLocation(), "other_area");
                    }else if(path.equalsIgnoreCase("/shops")){
                        // An explicit target_id wins; otherwise the first shop id of the user's
                        // location is used, and with neither the user only sees a tip.
                        if(!TextUtils.isEmpty(bean.target_id)){
                            Navigator.openIntegralMall(activity, bean.target_id, bean.title);
                        }else {
                            if(userModel != null && userModel.location_shop_ids != null && userModel.location_shop_ids.size() >0){
                                Navigator.openIntegralMall(activity, userModel.location_shop_ids.get(0) + "", "");
                            }else {
                                Tips.showShort(activity, CustomerApplication.getString2(R.string.there_no_store_information), true);
                            }
                        }
                    } else if (path.equalsIgnoreCase("/more_more")) {
                        Navigator.openMoreFunctions(activity);
                    } else {
                        // 不支持此 url
                        Logger.w("unsupported url: " + url);
                    }
                } else if (authority.equalsIgnoreCase("visitors")) {
                    path = uri.getPath();
                    if (path.equalsIgnoreCase("/invite")) {
                        if (MainUtil.toLoginActivity(activity, userModel)) {
                            Navigator.openMyLnviteVisitors(activity, "invite");
                        }
                    }
                    // A separate if rather than else-if, but a path cannot equal both /invite and
                    // /visiting, so at most one screen opens.
                    if (path.equalsIgnoreCase("/visiting")) {
                        if (MainUtil.toLoginActivity(activity, userModel)) {
                            Navigator.openMakeAppointmentVisit(activity, CustomerApplication.getCurrentLocation());
                        }
                    }
                } else if (authority.equalsIgnoreCase("community")) {
                    path = uri.getPath();
                    if (path.equalsIgnoreCase("/about")) {
                        Navigator.openCommunityList(activity);
                    }
                }
            } else if (appType.equalsIgnoreCase("h5")) {
                // h5模块
                if (!CommonUtils.isNetWorkConnected(activity)) {
                    Logger.w("internet not connected");
                    Tips.showShort(activity, CustomerApplication.getString2(R.string.abnormal_network_connection), true);
                } else {
                    // Each placeholder is replaced only when present in the URL; a value that
                    // cannot be found becomes an empty string, so the token is removed rather than
                    // left in place.
                    MobclickManager.moduleFaq(activity);
                    String user_id = "";
                    String home_location_id = "";
                    String location_id = "";
                    String space_id = "6";
                    //user id
                    if (url.contains("[USER_ID]") || url.contains("[HOME_LOCATION_ID]")) {
                        // Once either token appears, both [USER_ID] and [HOME_LOCATION_ID] are
                        // replaced: user_id from the nested user, home_location_id from the model
                        // itself.
                        if (userModel != null) {
                            if (userModel.user != null) {
                                user_id = userModel.user.id;
                            }
                            home_location_id = userModel.home_location_id != null ? userModel.home_location_id : "";
                        }
                        url = url.replace("[USER_ID]", user_id).replace("[HOME_LOCATION_ID]", home_location_id);
                    }

                    //location id
                    if (url.contains("[CURRENT_LOCATION_ID]")) {
                        LocationModel currentLocationModel = CustomerApplication.getCurrentLocation();
                        location_id = "";
                        if (currentLocationModel != null) {
                            location_id = currentLocationModel.id != null ? currentLocationModel.id : "";
                        }
                        url = url.replace("[CURRENT_LOCATION_ID]", location_id);
                    }


                    // space_id starts as "6", so the token becomes 6; the current space is read
                    // only when space_id is empty.
                    if (url.contains("[SPACE_ID]")) {
                        if (TextUtils.isEmpty(space_id)) {
                            SpacesModel currentSpaceModel = CustomerApplication.getCurrentSpace();
                            if (currentSpaceModel != null) {
                                space_id = currentSpaceModel.id;
                            }
                        }
                        url = url.replace("[SPACE_ID]", space_id);
                    }


                    // Adds the separator the URL helpers build on: "page?a=1" becomes "page?a=1&",
                    // while "page" becomes "page?".
                    StringBuffer stringBuffer = new StringBuffer();
                    if (url.contains("?")) {
                        stringBuffer.append(url).append("&");
                    } else {
                        stringBuffer.append(url).append("?");
                    }
                    String webUrl;
                    // app.activities and app.news get the JavaScript variant; any other name, or
                    // no name at all, gets getWebUrl with the whole bean.
                    if (!TextUtils.isEmpty(bean.app_name)) {
                        if (bean.app_name.equals("app.activities") || bean.app_name.equals("app.news")) {
                            webUrl = UrlConnectionUtil.getJavaScriptUrl(stringBuffer);
                        } else {
                            webUrl = UrlConnectionUtil.getWebUrl(stringBuffer, bean);
                        }
                    } else {
                        webUrl = UrlConnectionUtil.getWebUrl(stringBuffer, bean);
                    }

                    // Both the built webUrl and the placeholder-filled url, without the added
                    // separator, are passed to the web screen.
                    Navigator.openJavaScriptWeb(activity, new Intent(), bean.title, webUrl, url, bean.app_name);
                }
            } else {
                Logger.w("unsupported url: " + url);
            }
        }
    }

    /**
     * id is a colour resource id, resolved through the application context rather than the
     * activity.
     */
    public static void setStatusBar(Activity activity, int id) {
        qiu.niorgai.StatusBarCompat.setStatusBarColor(activity, CustomerApplication.getContext().getResources().getColor(id));
    }
    
    /**
     * 检查版本更新
     */
    public static void detectionUpdateVersion(final MainNewActivity activity) {
        // Asks the server for the latest "talvilia_client" Android release for space 6.
        Map<String, String> map = new HashMap<String, String>();
        map.put("platform", "android");
        map.put("space_id", "6");
        map.put("app_name", "talvilia_client");
        // Runs asynchronously; the response body is handed to CheckUpdate and setCancel receives
        // the activity. A transport failure is only logged.
        activity.getTalviliaApi().getVersion(map).enqueue(new Callback<VersionModel>() {
            @Override
            public void onResponse(Call<VersionModel> call, Response<VersionModel> response) {
                VersionModel one = response.body();
                CheckUpdate checkUpdate = new CheckUpdate(activity, one);
                checkUpdate.setCancel(activity);
            }

            @Override
            public void onFailure(Call<VersionModel> call, Throwable t) {
                Logger.d("Failed to check update", t);
            }
        });

    }

    public static void openChatList(Activity activity) {
    }


    /**
     * 注册监听
     */
    public static void setScreenListener(Activity activity) {
        // Replaces the stored listener; removeScreenListener unregisters whichever one was set
        // last.
        screenListener = new ScreenListener(activity);
        screenListener.begin(new ScreenListener.ScreenStateListener() {

            @Override
            public void onUserPresent() {
                screenOn = true;
                Logger.d("User Present");
            }

            @Override
            public void onScreenOn() {
                screenOn = true;
                Logger.d("Screen On");
                // Each screen-on refreshes the lock list from the server, so LockManager works
                // from the current list after the device wakes.
                getUserLocks();
            }

            @Override
            public void onScreenOff() {
                screenOn = false;
                Logger.d("Screen Off");
            }

        });

    }

    /**
     * 取消监听
     */
    public static void removeScreenListener() {
        // The field is nulled after unregistering, so a second call does nothing.
        if (screenListener != null) {
            screenListener.unregisterListener();
            screenListener = null;
        }
    }

    /**
     * 屏幕是否开启
     */
    public static boolean isScreenOn() {
        return screenOn;
    }


    /**
     * On a successful response the session user's lock list is cleared and rebuilt from the reply;
     * an error status or a failure leaves the stored locks unchanged. SessionStore.getUserModel
     * must return a model here, as it is used without a null check.
     */
    public static void getUserLocks() {
        ApiClient.createService(ApiService.class).getLocks("ic_cards,location").enqueue(new Callback<List<LocksModel>>() {
            @Override
            public void onResponse(Call<List<LocksModel>> call, Response<List<LocksModel>> response) {
                if (response.isSuccessful()) {
                    UserModelInIf userModelInIf = SessionStore.getUserModel();
                    if (userModelInIf.locks == null) {
                        userModelInIf.locks = new ArrayList<>();
                    }
                    userModelInIf.locks.clear();
                    if (response.body() != null) {
                        for (LocksModel bean : response.body()) {
                            // Entries without a lock are skipped; for the rest the wrapper's
                            // start_at and end_at are copied onto the lock before it is stored, so
                            // each stored lock carries its own validity window.
                            if (bean.lock != null) {
                                bean.lock.start_at = bean.start_at;
                                bean.lock.end_at = bean.end_at;
                                userModelInIf.locks.add(bean.lock);
                            }
                        }
                    }
                    // Persist first, then reload, so LockManager rebuilds from the list just
                    // saved. An empty or null body saves an empty list.
                    SessionStore.saveUserModel(userModelInIf);
                    LockManager.getInstance().reload();
                }
            }

            @Override
            public void onFailure(Call<List<LocksModel>> call, Throwable t) {
                Logger.d("Failed to get user locks", t);
            }
        });
    }

    private static void outputUserLockInfo(List<LocksModel> list){
        if(list != null && list.size()>0){
            for(LocksModel locksModel : list){
            }
        }
    }

    /**
     * 判断当前app是否在前台工作
     */
    public static boolean isRunningForeground() {
        // Delegates to Foreground and logs the answer on every call.
        boolean isForeground = Foreground.get().isForeground();
        Logger.d("app is foreground: " + isForeground);
        return isForeground;
    }
    /**
     * 获取设备唯一标识
     */
    public static String getUniquePsuedoDeviceID() {
        // "35" followed by seven digits, each a build field's length modulo 10; for example a
        // BOARD value of 12 characters adds the digit 2.
        String m_szDevIDShort = "35" + (Build.BOARD.length() % 10) + (Build.BRAND.length() % 10)
                + (Build.CPU_ABI.length() % 10) + (Build.DEVICE.length() % 10)
                + (Build.MANUFACTURER.length() % 10) + (Build.MODEL.length() % 10)
                + (Build.PRODUCT.length() % 10);
        String serial = null;
        try {
            // SERIAL is read by reflection; any exception, including a null value reaching
            // toString, falls back to the literal "serial". The UUID uses the two strings' hash
            // codes as its high and low halves, so the same build fields and serial always give
            // the same id.
            serial = Build.class.getField("SERIAL").get(null).toString();
            return new UUID(m_szDevIDShort.hashCode(), serial.hashCode()).toString();
        } catch (Exception exception) {
            serial = "serial";
        }
        return new UUID(m_szDevIDShort.hashCode(), serial.hashCode()).toString();
    }

    public static void startEndOpenAnim(ImageView view, boolean flag) {
        if (flag) {
            RotateAnimation rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotateAnimation.setInterpolator(new LinearInterpolator());
            rotateAnimation.setDuration(1500);
            // -1 repeats without end: one full linear turn every 1500 ms around the view's centre.
            // Calling with false clears the animation.
            rotateAnimation.setRepeatCount(-1);
            rotateAnimation.setFillAfter(true);
            rotateAnimation.setStartOffset(0);
            view.setAnimation(rotateAnimation);
        } else {
            view.setAnimation(null);
        }
    }


    public static void postUnlockByNetworking(final Activity activity, final String deviceId) {
        // Unlock request for deviceId with the values android and qrcode. Success shows a tip; an
        // error status goes to ErrorUtil; a transport failure goes to ErrorUtil and also shows the
        // open-failed tip.
        ApiClient.createService(ApiService.class).unlockByNetworking(deviceId, "android", "qrcode").enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    Tips.showShort(activity, activity.getResources().getString(R.string.open_sucess_luck), true);
                } else {
                    ErrorUtil.handleError(activity, response);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Logger.d("Failed to unlock by networking", t);
                ErrorUtil.handleError(activity, t);
                Tips.showShort(activity, activity.getResources().getString(R.string.open_fail), true);
            }
        });
    }


    /**
     * 创建开门记录
     */
    public static void sendOpenRecord(String location_id, int destroyResponse, String daHao) {
        // The location_id argument is sent as lock_id. data is daHao followed by the text
        // daHaoResponse returns for destroyResponse.
        Map localMap = new HashMap<>();
        localMap.put("lock_id", location_id);
        localMap.put("source", "android");
        localMap.put("data", daHao + EntranceQuardStateUtil.daHaoResponse(null, destroyResponse));
        // Zero means success and adds no description or event_action; any other code adds the
        // failure text and event_action fail.
        if (destroyResponse != 0) {
            localMap.put("description", CustomerApplication.getString2(R.string.open_fail));
            localMap.put("event_action", "fail");
        }
        ApiClient.createService(ApiService.class).createLockEvent(localMap).enqueue(new Callback<LocksModel>() {
            @Override
            public void onResponse(Call<LocksModel> call, Response<LocksModel> response) {
                int i = response.code();
                if (i >= 400) {
                } else {
                }
            }

            @Override
            public void onFailure(Call<LocksModel> call, Throwable throwable) {
                Logger.e("创建开门记录失败");
            }
        });
    }


    public static boolean isGPSEnabled() {
        LocationManager manager = (LocationManager) CustomerApplication.getContext().getSystemService(Context.LOCATION_SERVICE);
        // Checks only the GPS provider; network-based location being on does not count.
        boolean gps = manager.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER);
        return gps;
    }

    public static boolean requireGPSForLockScanning() {
        String deviceName = AppUtils.getSystemModel();
        // Only these three model names, compared ignoring case, need GPS on for lock scanning;
        // every other device returns false.
        if (deviceName.equalsIgnoreCase("OPPO R9s") || deviceName.equalsIgnoreCase("vivo X7") || deviceName.equalsIgnoreCase("OPPO R9sk")) {
            return true;
        }
        return false;
    }

    public static void initGPS(final Activity activity) {
        // The dialog appears only for those models while GPS is off. It cannot be cancelled by
        // back or an outside touch, and its single button opens the system location settings with
        // request code 0.
        if (requireGPSForLockScanning() && !isGPSEnabled()) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
            dialog.setCancelable(false);
            dialog.setMessage(CustomerApplication.getString2(R.string.request_gps));
            dialog.setPositiveButton(CustomerApplication.getString2(R.string.determine), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent i = new Intent();
                    i.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    activity.startActivityForResult(i, 0);
                }
            });
            dialog.show();
        }
    }


    public static void entranceGuardAnimator(Context context, LottieAnimationView giv, TextView tv, boolean start, boolean ongoing, boolean success) {
        if (giv != null) {
            giv.setVisibility(View.VISIBLE);
            // Any running animation is cancelled first. The flags are applied in order start,
            // ongoing, success, so when several are true the last one wins both the animation and
            // the text. With a null giv nothing changes, not even the text; tv must be non-null
            // whenever a flag is true.
            AnimationUtil.cancelLottie(giv);
            if (start) {
                // Search and ongoing loop; the success animation plays once.
                AnimationUtil.playLottie(context, giv, "search_entrance_guard.json", true);
                tv.setText(R.string.scaning_2);
            }
            if (ongoing) {
                AnimationUtil.playLottie(context, giv, "ongoing.json", true);
                tv.setText(R.string.opening);
            }
            if (success) {
                AnimationUtil.playLottie(context, giv, "open_success.json", false);
                tv.setText(R.string.open_success);
            }

        }
    }

    /**
     * 检测用户是否登录
     */
    public static boolean toLoginActivity(Activity activity, UserModelInIf userModel) {
        // Returns true only when a user is signed in; otherwise it opens login with login_source
        // tourists and returns false, so callers run their action only on true.
        boolean flag = false;
        if (userModel == null || userModel.user == null) {    //去登录
            Bundle bundle = new Bundle();
            bundle.putString("login_source", "tourists");
            Navigator.openEnterTheLoginWithBundle(activity, bundle);
            flag = false;
        } else {
            flag = true;
        }
        return flag;
    }
}
