/*
 * Opens the community introduction screen for the location a row was bound with, using the
 * adapter's activity as the starting context.
 */
package io.talvilia.client.module.main.adapter;

import android.view.View;

import io.talvilia.client.bean.LocationModel;
import io.talvilia.client.navigation.Navigator;

/**
 * Click handler for a community row; it keeps the adapter and the location bound at bind time.
 */
class CommunityRowClickListener implements View.OnClickListener {
    final CommunityAdapter adapter;
    /**
     * This is captured when the listener is made, so a tap opens the id the row had at bind time.
     */
    final LocationModel location;

    CommunityRowClickListener(CommunityAdapter adapter, LocationModel location) {
        this.adapter = adapter;
        this.location = location;
    }

    @Override
    public void onClick(View view) {
        // Needs a non-null activity on the adapter and opens the screen by the location id.
        Navigator.openCommunityIntroduced(this.adapter.activity, this.location.id);
    }
}
