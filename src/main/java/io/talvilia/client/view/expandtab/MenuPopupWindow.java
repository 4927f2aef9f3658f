/*
 * A full-width drop-down holding two lists: cities on the left and their child entries on the
 * right. A caller runs updateCities for one menu group, then selectPosition to restore the stored
 * choice, then shows the popup. Tapping a left row either fills the right list from that city's
 * children or closes the popup, and both cases report onCitySelected. Tapping a right row reports
 * onLocationSelected and closes. menuIndex, set by updateCities, is passed as the first argument
 * of both callbacks.
 */
package io.talvilia.client.view.expandtab;

import android.content.Context;
import android.graphics.drawable.PaintDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import io.talvilia.client.R;
import io.talvilia.client.bean.LocationModel;
import io.talvilia.client.model.CitiesModel;

import java.util.List;

public class MenuPopupWindow extends PopupWindow implements AdapterView.OnItemClickListener {

    /**
     * When null, the notify methods and MenuDismissListener skip their callbacks.
     */
    SelectionListener listener;
    /**
     * When true, the right list stays hidden and any tap on a left row closes the popup.
     */
    boolean hiddenRight = false;
    Context context;
    /**
     * True when at least one city in the current list reports hasChind().
     */
    boolean hasChildren;
    /**
     * leftList and rightList are package-visible so that MenuDismissListener can reset their
     * scroll.
     */
    ListView leftList;
    ListView rightList;
    private CitiesAdapter cityAdapter;
    /**
     * cities and locations mirror what the two adapters hold; onItemClick indexes into them
     * directly.
     */
    private List<CitiesModel> cities;
    private List<LocationModel> locations;
    private LocationAdapter locationAdapter;
    /**
     * The MenuView group whose data is currently loaded.
     */
    private int menuIndex;

    public MenuPopupWindow(Context context) {
        super();
        this.context = context;
        View view = LayoutInflater.from(this.context).inflate(
                R.layout.menu_popup_window, null);
        leftList = (ListView) view.findViewById(R.id.leftLv);
        leftList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        rightList = (ListView) view.findViewById(R.id.rightLv);
        rightList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        this.setContentView(view);
        this.setBackgroundDrawable(new PaintDrawable());
        this.setFocusable(true);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setOnDismissListener(new MenuDismissListener(this));
        cityAdapter = new CitiesAdapter(this.context);
        cityAdapter.setHighlightStyle(0);
        // cities and locations are still null here, so both adapters start with zero rows.
        cityAdapter.setCities(cities);
        leftList.setAdapter(cityAdapter);
        leftList.setOnItemClickListener(this);
        locationAdapter = new LocationAdapter(this.context);
        locationAdapter.setHighlightStyle(1);
        locationAdapter.setLocations(locations);
        rightList.setAdapter(locationAdapter);
        rightList.setOnItemClickListener(this);
    }

    public void setHiddenRight(boolean hiddenRight) {
        this.hiddenRight = hiddenRight;
    }

    @Override
    public void showAsDropDown(View anchor) {
        super.showAsDropDown(anchor);
    }

    /*
     * update cities
     */
    public void updateCities(int index, List<CitiesModel> cities){
        // cities must not be null, because the loop walks it; the loop stops at the first city
        // with children. cityAdapter.setCities also clears the left highlight. Both branches clear
        // the right list, so entries from the previous group never show; they differ only in
        // visibility, and hiddenRight then overrides that. For example, cities [A without
        // children, B with children] gives hasChildren true and a visible but empty right list.
        menuIndex = index;
        this.cities = cities;
        hasChildren = false;
        // Judge whether there is submenu
        for (CitiesModel city : cities) {
            if (city.hasChind()) {
                hasChildren = true;
                break;
            }
        }
        cityAdapter.setCities(cities);
        if (!hasChildren) {
            rightList.setVisibility(ListView.GONE);
            updateLocations((List<LocationModel>)null);
        }else{
            rightList.setVisibility(ListView.VISIBLE);
            updateLocations((List<LocationModel>)null);
        }
        if (hiddenRight) {
            rightList.setVisibility(ListView.GONE);
        }
    }
    /*
     * set index select
     */
    public void selectPosition(int cityIndex, int locationIndex) {
        // An out-of-range cityIndex does nothing, which leaves the right list as updateCities
        // cleared it. Children come from the first non-null of locations, cities and
        // sub_categories. locationIndex is checked against the newly loaded list. For example,
        // MenuView's starting MenuIndex(g, 0, 0) highlights city 0, loads its children and
        // highlights child 0.
        if (cityIndex >= 0 && cities != null && cityIndex < cities.size()) {
            CitiesModel city = cities.get(cityIndex);
            leftList.setSelection(cityIndex);
            cityAdapter.setSelectedPosition(cityIndex);
            if (city.locations != null) {
                updateLocations(city.locations);
            }else if(city.cities != null){
                updateLocations(city.cities);
            }else if(city.sub_categories != null){
                updateLocations(city.sub_categories);
            }
            if (locationIndex >= 0 && locations != null && locationIndex < locations.size()) {
                rightList.setSelection(locationIndex);
                locationAdapter.setSelectedPosition(locationIndex);
            }
        }
    }

    /**
     * Keeps the field and the adapter in step; the adapter also drops its highlight.
     */
    private void updateLocations(List<LocationModel> locations) {
        this.locations = locations;
        locationAdapter.setLocations(locations);
    }

    /**
     * The two lists are told apart by view id, so leftLv and rightLv must have different ids. Any
     * other parent is treated as the right list.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (parent.getId() == leftList.getId()) {
            CitiesModel city = cities.get(position);
            // A tap acts only when its position differs from the ListView's own selected item
            // position, which is separate from cityAdapter's highlight.
            if (leftList.getSelectedItemPosition() != position) {
                // A city with children keeps the popup open so a child can be picked; a city
                // without children closes it at once.
                if (city.hasChind()) {
                    cityAdapter.setSelectedPosition(position);
                    if (city.locations != null) {
                        updateLocations(city.locations);
                    }else if(city.cities != null){
                        updateLocations(city.cities);
                    }else if(city.sub_categories != null){
                        updateLocations(city.sub_categories);
                    }
                }else {
                    this.dismiss();
                }
                if (hiddenRight) {
                    this.dismiss();
                }
                // The location index is reported as 0. For a childless city, dismiss has already
                // run, so onDismissed fires before onCitySelected.
                this.notifyCitySelected(position, 0, city);
            }
        }else{
            locationAdapter.setSelectedPosition(position);
            LocationModel loc = locations.get(position);
            // The city index comes from the left adapter's highlight, and is -1 if no left row was
            // highlighted.
            this.notifyLocationSelected(cityAdapter.getSelectedPosition(), position, loc);
            this.dismiss();
        }
    }

    void notifyCitySelected(int cityIndex, int locationIndex, CitiesModel city) {
        if (listener != null) {
            listener.onCitySelected(menuIndex, cityIndex, locationIndex, city);
        }
    }
    void notifyLocationSelected(int cityIndex, int locationIndex, LocationModel location){
        if (listener != null) {
            listener.onLocationSelected(menuIndex, cityIndex, locationIndex, location);
        }
    }

    public void setSelectionListener(SelectionListener listener) {
        this.listener = listener;
    }

    /**
     * Implemented by MenuView. index is the menu group, and cityIndex and locationIndex are row
     * positions in the two lists.
     */
    public static interface SelectionListener {
        void onCitySelected(int index, int cityIndex, int locationIndex, CitiesModel city);
        void onLocationSelected(int index, int cityIndex, int locationIndex, LocationModel location);
        void onDismissed();
    }
}
