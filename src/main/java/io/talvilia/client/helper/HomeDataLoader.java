/*
 * Starts the home data, location detail and device registration requests as asynchronous Retrofit
 * calls, and each reply goes to its own callback in this package. The single instance keeps the
 * most recent activity in a static field that every getInstance call overwrites. The callbacks
 * read that field for logout and error display, so replies act on whichever activity asked last.
 */
package io.talvilia.client.helper;

import io.talvilia.client.api.ApiClient;
import io.talvilia.client.api.ApiService;

import java.util.HashMap;

public class HomeDataLoader {

    static io.talvilia.client.base.BaseCompatActivity activity;
    private static HomeDataLoader instance;

    private HomeDataLoader() {
    }

    public static HomeDataLoader getInstance(io.talvilia.client.base.BaseCompatActivity activity) {
        if (instance == null) {
            instance = new HomeDataLoader();

        }
        // This runs on every call, not only on first creation, so the stored activity always
        // follows the latest caller.
        HomeDataLoader.activity = activity;
        return instance;
    }

    public void loadHomeData() {
        HashMap<String, String> options = new HashMap<>();
        options.put("includes", io.talvilia.client.base.ImageConfig.homeIncludes);
        ApiClient.createService(ApiService.class).getHomeData(options).enqueue(new HomeDataCallback(this));
    }

    /**
     * HomeDataCallback calls this after it picks a location id, and the reply goes to
     * LocationLoadCallback.
     */
    void loadLocation(String id) {
        ApiClient.createService(ApiService.class).getLocationDetail(id).enqueue(new LocationLoadCallback(this));
    }

    public void registerDevice() {
        HashMap<String, String> options = new HashMap<>();
        options.put("device_type", "android");
        options.put("device_uuid", NetworkUtil.getDeviceUuid(io.talvilia.client.base.CustomerApplication.getContext()));
        options.put("app_type", "client");

        options.put("token", io.talvilia.client.base.CustomerApplication.appTag);
        ApiClient.createService(ApiService.class).registerDeviceToken(options).enqueue(new EmptyResponseCallback(this));
    }

}
