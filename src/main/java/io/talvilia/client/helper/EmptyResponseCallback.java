/*
 * Receives the reply to HomeDataLoader.registerDevice and ignores both success and failure, so
 * registration results never reach the user.
 */
package io.talvilia.client.helper;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class EmptyResponseCallback implements Callback<ResponseBody> {
    final HomeDataLoader loader;

    EmptyResponseCallback(HomeDataLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
    }
}
