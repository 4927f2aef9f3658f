/*
 * First step of the avatar flow. The reply to the upload-token request arrives here, and a
 * non-empty token sends the stored user, the reply and the picked file on to uploadAvatar. The
 * HTTP status is not checked; only the body and its token decide what happens.
 */
package io.talvilia.client.module.personalinformation;

import android.text.TextUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import io.talvilia.client.R;
import io.talvilia.client.navigation.SessionStore;
import io.talvilia.client.model.CommonResult;
import io.talvilia.client.model.UserModelInIf;
import io.talvilia.client.util.Tips;

import java.io.File;

/**
 * Handles the upload-token reply, and starts the avatar upload only when a token is present.
 */
class AvatarUploadTokenCallback implements Callback<CommonResult> {
    final  FillPersonalInformationActivity activity;
    /**
     * The image picked before the token request. It is kept here because the upload needs it only
     * once the token arrives.
     */
    final  File file;

    AvatarUploadTokenCallback(FillPersonalInformationActivity activity, File file) {
        this.activity = activity;
        this.file = file;
    }

    @Override
    public void onResponse(Call<CommonResult> call, Response<CommonResult> response) {
        CommonResult commonResult = response.body();
        // A reply without a body or token ends quietly: there is no message and no profile update.
        if (commonResult != null && !TextUtils.isEmpty(commonResult.token)) {
            // The user is read from SessionStore when the reply arrives, not when the request was
            // made.
            UserModelInIf user = SessionStore.getUserModel();
            activity.uploadAvatar(user, commonResult, file);
        }
    }

    @Override
    public void onFailure(Call<CommonResult> call, Throwable t) {
        // Only a network failure shows the retry tip to the user.
        Tips.showLong(activity, activity.getResources().getString(R.string.send_error_try_again_later));
    }
}
