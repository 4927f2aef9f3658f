/*
 * Second step of the avatar flow. Once the storage upload finishes, it closes the activity's
 * progress dialog and passes the built image path to uploadUserInfo, which sends the profile
 * update.
 */
package io.talvilia.client.module.personalinformation;

import android.util.Log;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

import io.talvilia.client.model.CommonResult;

import org.json.JSONObject;

/**
 * Runs when the storage upload ends, and passes the public path on to the profile update.
 */
class AvatarUploadCompletionHandler implements UpCompletionHandler {
    final  FillPersonalInformationActivity activity;
    /**
     * The token reply whose domain is put in front of the uploaded key.
     */
    final  CommonResult result;

    AvatarUploadCompletionHandler(FillPersonalInformationActivity activity, CommonResult result) {
        this.activity = activity;
        this.result = result;
    }

    @Override
    public void complete(String key, ResponseInfo info, JSONObject res) {
        // The upload's outcome in info is checked, so the profile update runs only after a
        // successful upload.
        activity.dismissProgressDialog();
        // A missing info, a result that is not OK or a null key ends the flow after logging, with
        // no message shown to the user.
        if (info == null || !info.isOK() || key == null) {
            Log.i(activity.TAG, "  Upload failed: " + info);
            return;
        }
        Log.i(activity.TAG, "  Upload: " + result.domain + key);
        // The public path is the token reply's domain with the storage key added.
        String path = result.domain + key;
        activity.uploadUserInfo(path);
    }
}
