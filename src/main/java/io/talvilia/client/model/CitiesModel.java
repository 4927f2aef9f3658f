package io.talvilia.client.model;

import com.bigkoo.pickerview.c.a_2;

import io.talvilia.client.bean.LocationModel;

import java.util.List;

/**
 * A city (or trading area / category) with its child entries in one of locations, cities or
 * sub_categories.
 */
public class CitiesModel extends BaseModel implements a_2 {
    public String name;
    public List<LocationModel> locations;
    public List<LocationModel> cities;
    public List<LocationModel> sub_categories;

    /**
     * Built by hand, so all three child lists stay null.
     */
    public CitiesModel(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * The text the picker shows for this entry.
     */
    @Override
    public String getPickerViewText() {
        return name;
    }

    /**
     * True when any of the child lists has an entry.
     */
    public boolean hasChind() {
        // A null list and an empty list both count as having no children.
        return (locations != null && !locations.isEmpty()) || (cities != null && !cities.isEmpty())
                || (sub_categories != null && !sub_categories.isEmpty());
    }
}
