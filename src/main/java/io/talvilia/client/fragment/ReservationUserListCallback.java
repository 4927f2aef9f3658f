/*
 * Handles the reply to a ResponseBody request from ReservationUserListActivity: a successful
 * status returns RESULT_OK to the caller and closes the screen, while any other status or a failed
 * call is reported through ErrorUtil.
 */
package io.talvilia.client.fragment;

import android.app.Activity;

import okhttp3.ResponseBody;

import io.talvilia.client.util.ErrorUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ReservationUserListCallback implements Callback<ResponseBody> {
    final ReservationUserListActivity activity;

    ReservationUserListCallback(ReservationUserListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        // Retrofit delivers HTTP error statuses here too, so success is checked before finishing.
        if (!response.isSuccessful()) {
            ErrorUtil.handleError(activity, response);
        } else {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
        // The progress dialog is dismissed on every path: after both branches here and in
        // onFailure.
        activity.dismissProgressDialog();
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        activity.dismissProgressDialog();
        ErrorUtil.handleError(activity, t);
    }
}
