/*
 * On a tap, makes the tapped location's space the current space, with only its id set, and starts
 * the home request. It then sets the location as current and requests its details. Both replies
 * arrive later in the callbacks that update the session.
 */
package io.talvilia.client.module.main.adapter;

import android.view.View;

import io.talvilia.client.base.CustomerApplication;
import io.talvilia.client.bean.LocationModel;
import io.talvilia.client.model.SpacesModel;

/**
 * Handles a tap on a recommended location row.
 */
class RecommendedLocationClickListener implements View.OnClickListener {
    final RecommendedChooseSpacesAdapter adapter;
    final LocationModel location;

    RecommendedLocationClickListener(RecommendedChooseSpacesAdapter adapter, LocationModel location) {
        this.adapter = adapter;
        this.location = location;
    }

    @Override
    public void onClick(View view) {
        SpacesModel spaces = new SpacesModel();
        // Throws if the location has no space, which the bind step allows.
        spaces.id = this.location.space.id;
        // The current space is set before getHome so the request runs against the chosen space.
        CustomerApplication.setCurrentSpace(spaces);
        this.adapter.getHome();
        // The location is set after getHome has started, and the detail reply later replaces it
        // with the fetched copy.
        CustomerApplication.setCurrentLocation(this.location);
        this.adapter.getLocationDetail(this.location);
    }
}
