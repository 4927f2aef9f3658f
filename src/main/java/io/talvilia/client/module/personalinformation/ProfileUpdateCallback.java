/*
 * Final step of the profile edit. The progress dialog is closed on every outcome. On success the
 * returned user is copied into the shared model of PersonalInformationShowActivity, the stored
 * token is kept, and the model is saved before a refresh is posted and the activity finishes.
 * Errors go to ErrorUtil and leave the screen open.
 */
package io.talvilia.client.module.personalinformation;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import io.talvilia.client.event.RefreshEvent;
import io.talvilia.client.navigation.SessionStore;
import io.talvilia.client.model.UserModelInIf;
import io.talvilia.client.util.ErrorUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * Handles the profile update: it stores the new user and closes the screen when the call succeeds.
 */
class ProfileUpdateCallback implements Callback<UserModelInIf> {
    final  FillPersonalInformationActivity activity;

    ProfileUpdateCallback(FillPersonalInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<UserModelInIf> call, Response<UserModelInIf> response) {
        activity.dismissProgressDialog();
        if (response.isSuccessful()) {
            UserModelInIf persist = SessionStore.getUserModel();
            // This writes into the static model of PersonalInformationShowActivity, so that screen
            // sees the new user without reloading. Only the user part of the model is replaced.
            PersonalInformationShowActivity.myUserModel.user = response.body().user;
            // The update reply is given the jwt_token from the stored session before it is saved.
            PersonalInformationShowActivity.myUserModel.user.jwt_token = persist.user.jwt_token;
            // The shared model is saved, not the persisted one, so its other fields are what end
            // up stored.
            SessionStore.saveUserModel(PersonalInformationShowActivity.myUserModel);
            // Tells other screens to reload their user data before this one closes.
            EventBus.getDefault().post(new RefreshEvent(true, false));
            activity.finish();
        } else {
            ErrorUtil.handleError(activity, response);
        }
    }

    @Override
    public void onFailure(Call<UserModelInIf> call, Throwable t) {
        activity.dismissProgressDialog();
        ErrorUtil.handleError(activity, t);
    }
}
