/*
 * Shows one city's communities under a city menu. onCreate attaches an adapter to the locations
 * list and starts getCities, which loads the cities on an IO thread and delivers them on the main
 * thread. initMenuView then picks the starting city and fills the menu. Every city change goes
 * through showLocations, which refills the shared locations list in place so the adapter sees the
 * new contents.
 */
package io.talvilia.client.module.main.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import io.talvilia.client.R;
import io.talvilia.client.api.ApiClient;
import io.talvilia.client.api.ApiService;
import io.talvilia.client.base.CustomerApplication;
import io.talvilia.client.base.sliding.app.SwipeBackActivity;
import io.talvilia.client.bean.LocationModel;
import io.talvilia.client.helper.AppEditionChecks;
import io.talvilia.client.model.CitiesModel;
import io.talvilia.client.module.main.adapter.CommunityAdapter;
import io.talvilia.client.navigation.Navigator;
import io.talvilia.client.util.ErrorUtil;
import io.talvilia.client.view.StickyScrollView;
import io.talvilia.client.view.expandtab.MenuView;
import io.talvilia.client.view.wraprecyclerview.WrapRecyclerView;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Lists the communities (locations) of one city, picked in a city menu; a tap on a community opens
 * its introduction.
 */
public class CommunityListActivity extends SwipeBackActivity implements MenuView.OnMenuListener {

    @BindView(R.id.recyclerview)
    WrapRecyclerView recyclerview;
    @BindView(R.id.menuView)
    MenuView menuView;
    @BindView(R.id.scrollView)
    StickyScrollView mScrollView;

    /**
     * Owned here and handed to CommunityAdapter; it is only cleared and refilled, never replaced,
     * so the adapter keeps reading the same list.
     */
    private final List<LocationModel> locations = new ArrayList<>();
    private CommunityAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.community_list_activity);
        ButterKnife.bind(this);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        // The list sits inside StickyScrollView, so its own nested scrolling is turned off and the
        // outer view does the scrolling.
        recyclerview.setNestedScrollingEnabled(false);
        adapter = new CommunityAdapter(this, locations);
        recyclerview.setAdapter(adapter);
        // Cities only: the list below shows the chosen city's communities.
        menuView.setHiddenRight(true);
        menuView.setOnMenuListener(this);
        getCities();
    }

    private void getCities() {
        showProgressDialog();
        ApiClient.createRxService(ApiService.class).getCities(AppEditionChecks.isSettledFunWork())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<CitiesModel>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The progress dialog is dismissed both on error and on data; a null or
                        // empty city list leaves the menu and the list as they were.
                        dismissProgressDialog();
                        ErrorUtil.handleError(CommunityListActivity.this, e);
                    }

                    @Override
                    public void onNext(List<CitiesModel> cities) {
                        dismissProgressDialog();
                        if (cities != null && cities.size() > 0) {
                            initMenuView(cities);
                        }
                    }
                });
    }

    /**
     * Opens on the city of the current location, or on the first city.
     */
    private void initMenuView(List<CitiesModel> cities) {
        // Matches the current location's city id against each city's id; e.g. if the current
        // city's id equals cities.get(2).id, the menu shows and selects the third city, otherwise
        // it uses the first.
        int index = 0;
        LocationModel current = CustomerApplication.getCurrentLocation();
        for (int i = 0; i < cities.size(); i++) {
            if (current != null && current.city != null && cities.get(i).id != null && cities.get(i).id.equals(current.city.id)) {
                index = i;
                break;
            }
        }
        menuView.setHintTexts(new String[]{cities.get(index).name});
        menuView.setLeftSelected(index);
        // The menu takes an array of lists; only the city list is given.
        menuView.setDataSource(new List[]{cities});
        showLocations(cities.get(index));
    }

    private void showLocations(CitiesModel city) {
        locations.clear();
        // A city without locations shows an empty list rather than failing.
        if (city.locations != null) {
            locations.addAll(city.locations);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onMenu(MenuView.MenuIndex menuIndex, CitiesModel city) {
        showLocations(city);
    }

    @Override
    public void onRightMenu(MenuView.MenuIndex menuIndex, LocationModel location) {
        // Opens the community introduction for the chosen location's id.
        Navigator.openCommunityIntroduced(this, location.id);
    }

    @OnClick(R.id.title_left_img_icon)
    public void onClick(View view) {
        // The title bar's left icon closes the screen.
        finish();
    }
}
