/*
 * Retrofit callback for a request sent from ParticipateUserListFragment: replies are ignored, and
 * transport or parsing failures go to ErrorUtil with the fragment's activity.
 */
package io.talvilia.client.fragment;

import okhttp3.ResponseBody;

import io.talvilia.client.util.ErrorUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ParticipateUserListCallback implements Callback<ResponseBody> {
    final ParticipateUserListFragment fragment;

    ParticipateUserListCallback(ParticipateUserListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Retrofit calls this for every HTTP reply, including error statuses, so those also pass
     * without any reaction.
     */
    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        ErrorUtil.handleError(fragment.getActivity(), t);
    }
}
