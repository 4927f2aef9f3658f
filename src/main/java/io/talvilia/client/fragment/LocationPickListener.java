/*
 * Applies a choice from the two-level city and location picker to the task-creation fragment. It
 * sets the label to "city · location" and stores the chosen location's id.
 */
package io.talvilia.client.fragment;

import android.view.View;

import io.talvilia.client.bean.LocationModel;
import io.talvilia.client.model.CitiesModel;

import java.util.List;

class LocationPickListener implements com.bigkoo.pickerview.a_2.b_2 {

    final LocationsLoadSubscriber parent;

    LocationPickListener(final LocationsLoadSubscriber parent){
        this.parent = parent;
    }

    @Override
    public void onOptionsSelect(int options1, int options2, int options3, View v) {
        //返回的分别是三个级别的选中位置
        String city = parent.fragment.cities.get(options1).getName();
        String location = parent.fragment.locationGroups.get(options1).get(options2).name;

        parent.fragment.tvLocationName.setText(city + " · " + location);

        // The chosen indexes go back into uploadIndex and pendingUploads, the same fields
        // LocationsLoadSubscriber passes when it creates the picker. options3 is ignored.
        parent.fragment.locationId = parent.fragment.locationGroups.get(options1).get(options2).id;
        parent.fragment.uploadIndex = options1;
        parent.fragment.pendingUploads = options2;

    }
}
