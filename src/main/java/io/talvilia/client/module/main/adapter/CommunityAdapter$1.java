package io.talvilia.client.module.main.adapter;

import android.view.View;

import io.talvilia.client.bean.LocationModel;
import io.talvilia.client.navigation.Navigator;

/**
 * Click handler for a community row; it keeps the adapter and the location bound at bind time.
 */
class CommunityAdapter$1 implements View.OnClickListener {
    final CommunityAdapter this$0;
    final LocationModel val$location;

    CommunityAdapter$1(CommunityAdapter this$0, LocationModel val$location) {
        this.this$0 = this$0;
        this.val$location = val$location;
    }

    @Override
    public void onClick(View view) {
        // Needs a non-null activity on the adapter and opens the screen by the location id.
        Navigator.openCommunityIntroduced(this.this$0.activity, this.val$location.id);
    }
}
