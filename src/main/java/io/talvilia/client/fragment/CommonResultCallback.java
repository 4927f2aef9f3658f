/*
 * Receives the Retrofit result of the request that leads into attachment upload for a new task. On
 * a successful HTTP status the body goes to the fragment's uploadAttachments. A non-2xx response
 * or a transport failure is passed to ErrorUtil with the fragment's activity.
 */
package io.talvilia.client.fragment;

import io.talvilia.client.model.CommonResult;
import io.talvilia.client.util.ErrorUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class CommonResultCallback implements Callback<CommonResult> {

    final TaskCreateFragment fragment;

    CommonResultCallback(final TaskCreateFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<CommonResult> call, Response<CommonResult> response) {
        if (response.isSuccessful()) {
            CommonResult result = response.body();
            fragment.uploadAttachments(result);
        } else {
            ErrorUtil.handleError(fragment.getActivity(), response);
        }
    }

    @Override
    public void onFailure(Call<CommonResult> call, Throwable t) {
        ErrorUtil.handleError(fragment.getActivity(), t);
    }
}
