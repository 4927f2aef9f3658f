package io.talvilia.client.module.main.adapter;

import android.view.View;

import io.talvilia.client.base.CustomerApplication;
import io.talvilia.client.bean.LocationModel;
import io.talvilia.client.model.SpacesModel;

/**
 * Handles a tap on a recommended location row.
 */
class RecommendedChooseSpacesAdapter$1 implements View.OnClickListener {
    final RecommendedChooseSpacesAdapter this$0;
    final LocationModel val$location;

    RecommendedChooseSpacesAdapter$1(RecommendedChooseSpacesAdapter this$0, LocationModel val$location) {
        this.this$0 = this$0;
        this.val$location = val$location;
    }

    @Override
    public void onClick(View view) {
        SpacesModel spaces = new SpacesModel();
        // Throws if the location has no space, which the bind step allows.
        spaces.id = this.val$location.space.id;
        // The current space is set before getHome so the request runs against the chosen space.
        CustomerApplication.setCurrentSpace(spaces);
        this.this$0.getHome();
        CustomerApplication.setCurrentLocation(this.val$location);
        this.this$0.getLocationDetail(this.val$location);
    }
}
