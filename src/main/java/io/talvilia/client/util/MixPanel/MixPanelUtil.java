/*
 * Records app analytics through one lazily created Mixpanel client shared by the whole process.
 * The first getInstance call builds the client from the application context and registers super
 * properties, so every later event carries them. Scan and door-opening durations use paired calls:
 * a start method marks an event name as timed, and the matching end method tracks that same name
 * with result properties so Mixpanel can attach the elapsed time. The other methods send one-off
 * events, some with a single property.
 */
package io.talvilia.client.util.MixPanel;

import android.content.Context;
import android.text.TextUtils;

import com.orhanobut.logger.Logger;
import com.mixpanel.android.mpmetrics.MixpanelAPI;

import io.talvilia.client.base.CustomerApplication;
import io.talvilia.client.navigation.SessionStore;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class MixPanelUtil {

    private static MixPanelUtil instance;

    private MixpanelAPI mMixpanel;

    /**
     * Double-checked locking: only the first caller that still finds instance null inside the lock
     * creates it. initMixPanel must run before setSuperProperties, because setSuperProperties
     * dereferences mMixpanel.
     */
    public static MixPanelUtil getInstance() {
        if (instance == null) {
            synchronized (MixPanelUtil.class) {
                if (instance == null) {
                    final Context context = CustomerApplication.getContext();
                    instance = new MixPanelUtil();
                    instance.initMixPanel(context);
                    instance.setSuperProperties();
                }
            }
        }
        return instance;
    }

    private MixpanelAPI initMixPanel(Context context) {
        if (mMixpanel == null) {
            mMixpanel = MixpanelAPI.getInstance(context, "YOUR_MIXPANEL_TOKEN");
        }
        return mMixpanel;
    }

    /**
     * Builds the properties attached to every later event. user_id is added only when the session
     * holds a non-empty id, and the UUID is new each time the singleton is created, so once per
     * process. If a put fails, whatever was added so far is still registered.
     */
    private void setSuperProperties() {
        JSONObject props = new JSONObject();
        try {
            String userId = SessionStore.getUserId();
            if (!TextUtils.isEmpty(userId)) {
                props.put("user_id", userId);
            }
            props.put("UUID", UUID.randomUUID().toString());

        } catch (JSONException e) {
            Logger.d("Failed to create mixpanel property", e);
        }
        mMixpanel.registerSuperProperties(props);
    }

    public void flush() {
        mMixpanel.flush();
    }

    /**
     * Starts the clock for time_event_scan; trackEndScan tracks the same name, so the duration
     * sent runs from this call to that one.
     */
    public void trackStartScan() {
        mMixpanel.timeEvent("time_event_scan");
    }

    public void trackEndScan(int scanCount, int deviceCount, int validDeviceCount, int scanEndResult) {
        JSONObject props = new JSONObject();
        try {
            props.put("scan_count", scanCount);
            props.put("device_count", deviceCount);
            props.put("valid_device_count", validDeviceCount);
            props.put("scan_end_result", scanEndResult);
        } catch (JSONException e) {
            Logger.v("Failed to set JSON props", e);
        }
        mMixpanel.track("time_event_scan", props);
    }

    public void trackStartOpenLock() {
        mMixpanel.timeEvent("time_event_open");
    }

    /**
     * Sends open_lock_end, a name that trackStartOpenLock does not time, unlike trackEndOpenLock.
     */
    public void trackOpenLockDevice(int openCode) {
        JSONObject props = new JSONObject();
        try {
            props.put("open_code", openCode);
        } catch (JSONException e) {
            Logger.v("Failed to set JSON props", e);
        }
        mMixpanel.track("open_lock_end", props);
    }


    public void trackEndOpenLock(int openCode) {
        JSONObject props = new JSONObject();
        try {
            props.put("open_code", openCode);
        } catch (JSONException e) {
            Logger.v("Failed to set JSON props", e);
        }
        mMixpanel.track("time_event_open", props);
    }

    /**
     * 摇一摇开门事件
     */
    public void trackShakeToOpenDoor(){
        mMixpanel.track("event_shake");
    }

    /**
     * 自动开门事件
     */
    public void trackAutoToOpenDoor(){
        mMixpanel.track("event_automation");
    }

    /**
     * 点击开门事件
     */
    public void trackClickToOpenDoor(){
        mMixpanel.track("event_click");
    }
    /**
     * 初始化蓝牙事件
     */
    public void trackInitBle(String result){
        // The result string is stored under the key open_code, the same key the door-opening
        // events use.
        JSONObject props = new JSONObject();
        try {
            props.put("open_code", result);
        } catch (JSONException e) {
            Logger.v("Failed to set JSON props", e);
        }
        mMixpanel.track("init_blue_tooth", props);
    }

}
