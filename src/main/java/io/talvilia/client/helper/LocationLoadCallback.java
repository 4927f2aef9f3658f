/*
 * Stores the location detail reply as the app's current location and posts MessageEvent(true) so
 * listeners can refresh. HTTP errors and network failures go through ErrorUtil against the
 * activity last given to HomeDataLoader.getInstance.
 */
package io.talvilia.client.helper;

import io.talvilia.client.bean.LocationModel;
import io.talvilia.client.event.MessageEvent;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class LocationLoadCallback implements Callback<LocationModel> {
    final HomeDataLoader loader;

    LocationLoadCallback(HomeDataLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onResponse(Call<LocationModel> call, Response<LocationModel> response) {
        if (response.isSuccessful()) {
            LocationModel locationModel = response.body();
            // A successful reply with an empty body stores null as the current location.
            io.talvilia.client.base.CustomerApplication.setCurrentLocation(locationModel);
            org.greenrobot.eventbus.EventBus.getDefault().post(new MessageEvent(true));
        } else {
            io.talvilia.client.util.ErrorUtil.handleError(HomeDataLoader.activity, response);
        }
    }

    @Override
    public void onFailure(Call<LocationModel> call, Throwable t) {
        io.talvilia.client.util.ErrorUtil.handleError(HomeDataLoader.activity, t);
    }
}
