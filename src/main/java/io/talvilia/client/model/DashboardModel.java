package io.talvilia.client.model;

import io.talvilia.client.bean.City;
import io.talvilia.client.bean.LocationModel;

import java.util.List;

/**
 * Visitor dashboard, one per city: its locations, spaces and trading areas.
 */
public class DashboardModel extends BaseModel {
    public City city;
    public List<LocationModel> locations;
    public List<SpacesModel> spaces;
    /**
     * Trading areas reuse CitiesModel, so they can feed the picker directly.
     */
    public List<CitiesModel> trading_areas;
}
