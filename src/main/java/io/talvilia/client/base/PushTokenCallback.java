/*
 * Registration callback for push: on success, stores the device token in the static
 * CustomerApplication.appTag, where the rest of the app can read it. On failure, it only logs.
 */
package io.talvilia.client.base;

import android.util.Log;

import com.umeng.message.IUmengRegisterCallback;

class PushTokenCallback implements IUmengRegisterCallback {
    final CustomerApplication application;

    PushTokenCallback(CustomerApplication application) {
        this.application = application;
    }

    @Override
    public void onSuccess(String deviceToken) {
        // The field is static, so the token is shared process-wide, and a later successful
        // registration overwrites it.
        CustomerApplication.appTag = deviceToken;
        Log.e("=================      ","     "+CustomerApplication.appTag);
        com.orhanobut.logger.Logger.i("UMeng push token registered");
    }

    /**
     * The error code and description are not logged, and appTag keeps whatever value it had
     * before.
     */
    @Override
    public void onFailure(String errCode, String errDesc) {
        com.orhanobut.logger.Logger.w("Failed to get UMeng push token");
    }
}
