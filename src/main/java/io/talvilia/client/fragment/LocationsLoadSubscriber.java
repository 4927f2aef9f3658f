/*
 * RxJava subscriber that receives the city list for task creation. It stores the cities and each
 * city's locations in parallel lists on the fragment, finds the indexes of the fragment's current
 * city and location, and builds the linked picker with those indexes. Completion and errors are
 * ignored.
 */
package io.talvilia.client.fragment;

import io.talvilia.client.R;
import io.talvilia.client.base.CustomerApplication;
import io.talvilia.client.bean.LocationModel;
import io.talvilia.client.model.CitiesModel;

import java.util.List;

class LocationsLoadSubscriber extends rx.Subscriber {

    final TaskCreateFragment fragment;

    LocationsLoadSubscriber(final TaskCreateFragment fragment){
        this.fragment =fragment;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onNext(Object cities) {
        loadCities((List<CitiesModel>) cities);
    }

    public void loadCities(List<CitiesModel> cities) {
        // A null list adds nothing, but the search and the picker setup still run on what the
        // fragment already holds.
        if (cities != null) {
            fragment.cities.addAll(cities);
            for (CitiesModel model : fragment.cities) {
                fragment.locationGroups.add(model.locations);
            }
        }
        // Keeps the last city whose id equals location.city.id, and with no match uploadIndex
        // keeps its earlier value. fragment.location must be non-null, and locationGroups must
        // contain uploadIndex or the next loop throws.
        for (int i = 0; i < fragment.cities.size(); i++) {
            CitiesModel model = fragment.cities.get(i);
            if (fragment.location.city != null) {
                if (model.id.equals(fragment.location.city.id)) {
                    fragment.uploadIndex = i;
                }
            }
        }
        for (int i = 0; i < fragment.locationGroups.get(fragment.uploadIndex).size(); i++) {
            LocationModel model = fragment.locationGroups.get(fragment.uploadIndex).get(i);
            // Location names must be non-null. As with cities, the last matching name wins.
            if (model.name.equals(fragment.location.name)) {
                fragment.pendingUploads = i;
            }
        }
        //二级联动选择器
        fragment.pickerView = fragment.sessionManager.createLinkedOptionsPicker(fragment.getActivity(), CustomerApplication.getString2(R.string.choose_shop), new LocationPickListener(this), fragment.cities, fragment.locationGroups,  fragment.uploadIndex,  fragment.pendingUploads);
    }

}
