/*
 * Completes the detail request started by a recommended-location tap. Only a successful reply
 * changes any state.
 */
package io.talvilia.client.module.main.adapter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import io.talvilia.client.base.CustomerApplication;
import io.talvilia.client.bean.LocationModel;

/**
 * Replaces the current location with the full details fetched from the server.
 */
class RecommendedLocationDetailCallback implements Callback<LocationModel> {
    final RecommendedChooseSpacesAdapter adapter;

    RecommendedLocationDetailCallback(RecommendedChooseSpacesAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onResponse(Call<LocationModel> call, Response<LocationModel> response) {
        if (response.isSuccessful()) {
            // On success the body, even a null one, replaces the location set at tap time.
            CustomerApplication.setCurrentLocation(response.body());
        }
    }

    /**
     * A failed request leaves the location set at tap time in place and shows no message.
     */
    @Override
    public void onFailure(Call<LocationModel> call, Throwable throwable) {
    }
}
