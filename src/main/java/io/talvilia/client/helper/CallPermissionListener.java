/*
 * Handles the completion of the call-confirmation dialog that SystemUtils.callPhone opens. When
 * the completion carries SystemUtils' request code, it either dials the captured number through a
 * CALL intent or asks AndPermission for the call permission.
 */
package io.talvilia.client.helper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;

import com.yanzhenjie.permission.AndPermission;

import io.talvilia.client.callback.CompletionListener;

class CallPermissionListener implements CompletionListener {
    final SystemUtils outer;
    final Activity activity;
    final String phone;

    CallPermissionListener(SystemUtils systemUtils, Activity activity, String phone) {
        this.outer = systemUtils;
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public void complete(int requestCode, String error) {
        // Completions with any other request code are ignored. The listener only reacts to the
        // code that SystemUtils handed to the dialog, which starts at 1.
        if (requestCode == this.outer.requestCode) {
            if (AndPermission.hasPermission(this.activity, new String[0])) {
                Intent intent = new Intent("android.intent.action.CALL", Uri.parse("" + this.phone));
                int permissionCheck = ActivityCompat.checkSelfPermission(this.activity,
                        "android.permission.CALL_PHONE");
                // A result of 0 is PackageManager.PERMISSION_GRANTED. The intent starts only when
                // this runtime check passes; otherwise nothing happens.
                if (permissionCheck == 0) {
                    this.activity.startActivity(intent);
                }
            } else {
                // Requests CALL_PHONE under request code 100, which differs from the code this
                // listener matches on.
                AndPermission.with(this.activity).requestCode(100).permission(new String[] {"android.permission.CALL_PHONE"})
                        .send();
            }
        }

    }
}
