package io.talvilia.client.base;

import android.app.Application;
import android.content.Context;

import com.google.gson.Gson;
import com.umeng.message.PushAgent;

import io.talvilia.client.bean.LocationModel;
import io.talvilia.client.helper.LanguageManager;
import io.talvilia.client.model.SpacesModel;
import io.talvilia.client.navigation.SessionStore;
import io.talvilia.client.util.Foreground;
import io.talvilia.client.util.file.ACache;

/**
 * The application: gives static access to the context, strings, cache and the chosen space and
 * location, and starts what the screens rely on (session, language, push, foreground tracking).
 */
public class CustomerApplication extends Application {
    /**
     * Set only in onCreate. Until then getContext returns null and the string and cache helpers
     * cannot work.
     */
    private static CustomerApplication instance;
    /**
     * In-memory copies of the cached JSON. Null means not read yet or cleared.
     */
    private static SpacesModel currentSpace;
    private static LocationModel currentLocation;
    /** UMeng push device token, set by PushTokenCallback once registration succeeds. */
    public static String appTag;
    /** True while an activity of the app exists; set by the Foreground tracker. */
    public boolean appReady;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Registered before anything else, so Foreground tracks every activity, including the
        // first.
        registerActivityLifecycleCallbacks(Foreground.init(this));
        // Applied before any screen is created, so the first screen already reads resources in the
        // chosen language.
        LanguageManager.getInstance().apply(getResources());
        SessionStore.init(this);
        org.litepal.LitePal.initialize(this);
        try {
            PushAgent pushAgent = PushAgent.getInstance(this);
            pushAgent.setMessageHandler(new PushMessageHandler(this));
            pushAgent.setNotificationClickHandler(new PushNotificationClickHandler(this));
            pushAgent.register(new PushTokenCallback(this));
        } catch (VerifyError e) {
            // The push SDK's old bytecode fails verification off-device (e.g. under Robolectric);
            // the app then runs without push.
            com.orhanobut.logger.Logger.e(e, "push SDK unavailable");
        }
    }

    public static Context getContext() {
        return instance;
    }

    /**
     * Reads through the application's resources, not an activity's.
     */
    public static String getString2(int resId) {
        return instance.getResources().getString(resId);
    }

    /**
     * Same result as getString2.
     */
    public static String getResString(int resId) {
        return getString2(resId);
    }

    /**
     * Same result as getString2.
     */
    public static String string(int resId) {
        return getString2(resId);
    }

    /**
     * Same result as getString2.
     */
    public static String getAppString(int resId) {
        return getString2(resId);
    }

    public static ACache getCache() {
        return ACache.get(instance);
    }

    /** The chosen space and location are kept in the cache, so they survive a restart. */
    public static SpacesModel getCurrentSpace() {
        // A null result is not remembered, so a missing entry is read from the cache again on
        // every call.
        if (currentSpace == null) currentSpace = read("current_space", SpacesModel.class);
        return currentSpace;
    }

    public static void setCurrentSpace(SpacesModel space) {
        currentSpace = space;
        // Passing null clears both the field and the cached entry.
        write("current_space", space);
    }

    public static LocationModel getCurrentLocation() {
        if (currentLocation == null) currentLocation = read("current_location", LocationModel.class);
        return currentLocation;
    }

    public static void setCurrentLocation(LocationModel location) {
        currentLocation = location;
        write("current_location", location);
    }

    private static <T> T read(String key, Class<T> type) {
        String json = getCache().getAsString(key);
        // An absent key gives null. Malformed JSON lets Gson's exception propagate to the caller.
        return json == null ? null : new Gson().fromJson(json, type);
    }

    private static void write(String key, Object value) {
        // Null removes the key rather than storing the text "null", so a later read returns null.
        if (value == null) getCache().remove(key);
        else getCache().put(key, new Gson().toJson(value));
    }
}
