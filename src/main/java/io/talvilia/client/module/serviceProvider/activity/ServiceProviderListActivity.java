/*
 * Lists service providers in a two-column grid, filtered by a category menu and a city menu.
 * onCreate binds the views and attaches the adapter to an empty list. initToolbar then sets up
 * pull-to-refresh and starts the first provider load, while the category and city menu data are
 * fetched separately. Every load goes through getServiceProviders using the current
 * serviceCategoryId and cityId fields, so refresh and both menu listeners share those filters. The
 * category request shows a progress dialog, which is dismissed by that request's completion or by
 * either callback of the cities request.
 */
package io.talvilia.client.module.serviceProvider.activity;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Subscriber;

import io.talvilia.client.R;
import io.talvilia.client.api.ApiClient;
import io.talvilia.client.api.ApiService;
import io.talvilia.client.base.CustomerApplication;
import io.talvilia.client.base.sliding.app.SwipeBackActivity;
import io.talvilia.client.bean.LocationModel;
import io.talvilia.client.model.CitiesModel;
import io.talvilia.client.model.ServiceProviderModel;
import io.talvilia.client.module.serviceProvider.adapter.ServiceProviderListAdapter;
import io.talvilia.client.navigation.Navigator;
import io.talvilia.client.util.ErrorUtil;
import io.talvilia.client.view.expandtab.MenuView;
import io.talvilia.client.view.refreshlayout.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class ServiceProviderListActivity extends SwipeBackActivity implements ServiceProviderListAdapter.ServiceProviderInterface {

    @BindView(R.id.toolbar)
    RelativeLayout toolbar;
    @BindView(R.id.rl_org)
    RecyclerView rlOrg;
    @BindView(R.id.rl_no_data)
    RelativeLayout rlNoData;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.cityMenu)
    MenuView cityMenu;
    @BindView(R.id.categoriesMenu)
    MenuView categoriesMenu;

    /**
     * The rows shown in the grid. Only the onNext of getServiceProviders clears or appends to this
     * list, and each time it then hands the list to the adapter again.
     */
    List<ServiceProviderModel> mServiceProviders;

    ServiceProviderListAdapter serviceProviderListAdapter;

    /**
     * Reset to 1 on refresh and incremented on load-more. Load-more itself is switched off in
     * initToolbar.
     */
    int pageIndex = 1;
    /**
     * The current filters. Both start empty, take the intent's category and later menu picks, and
     * every provider request is built from them.
     */
    String serviceCategoryId = "";
    String cityId = "";

    private List<CitiesModel>[] categoriesDataCities;
    private List<CitiesModel>[] menuDataCities;
    /**
     * The optional category passed in the launching intent under "CitiesModel". When it is null,
     * no category id is set and the menu hint shows the all-service text.
     */
    private CitiesModel serviceCategoryModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.service_provider_list_activity);
        ButterKnife.bind(this);
        mServiceProviders = new ArrayList<>();
        serviceCategoryModel = (CitiesModel) getIntent().getSerializableExtra("CitiesModel");


        serviceProviderListAdapter = new ServiceProviderListAdapter(this, this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        rlOrg.setLayoutManager(gridLayoutManager);
        rlOrg.setAdapter(serviceProviderListAdapter);
        // Gives the adapter the still-empty list, so the grid has its backing list before any data
        // arrives.
        serviceProviderListAdapter.updateList(mServiceProviders);

        initToolbar();
        // getServiceCategories shows the progress dialog. getCities runs alongside it and can also
        // dismiss the dialog.
        getServiceCategories();
        getCities();
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void initToolbar() {
        initTitleAndBack(toolbar, getResources().getString(R.string.enterprise_serve));
        // Only pull-to-refresh is enabled, so onLoadmore below runs only if load-more is turned on
        // later.
        refreshLayout.setNeedLoadMore(false);
        refreshLayout.setNeedRefreshing(true);

        refreshLayout.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                pageIndex = 1;
                // Refresh reloads with isClear true, so the list is replaced rather than extended.
                getServiceProviders(true,serviceCategoryId,cityId);
            }

            @Override
            public void onLoadmore() {
                pageIndex++;
                // Passes isClear false, so the results are appended after the current rows.
                getServiceProviders(false,serviceCategoryId,cityId);
            }
        });
        String titleName = CustomerApplication.getString2(R.string.all_service);
        
        // The intent's category replaces the default category id and becomes the category menu's
        // hint text before the first load.
        if (serviceCategoryModel != null) {
            serviceCategoryId = serviceCategoryModel.id;
            titleName = serviceCategoryModel.name;
        }
        // The first load runs here, with cityId still at its initial value.
        getServiceProviders(true, serviceCategoryId, cityId);
        cityMenu.setHintTexts(new String[]{CustomerApplication.getString2(R.string.choose_city)});
        cityMenu.setOnMenuListener(onCityMenuListener);
        categoriesMenu.setHintTexts(new String[]{titleName});
        categoriesMenu.setOnMenuListener(onCategoriesMenuListener);

    }

    /**
     * Requests providers on the io scheduler and delivers results on the main thread, so the
     * subscriber can touch views. The middle API argument is always false here. isClear true
     * replaces the list; false appends to it.
     */
    final void getServiceProviders(final boolean isClear, String categoryId, String cityId) {
        ApiClient.createRxService(ApiService.class)
                .getServiceProviders(categoryId, false,cityId)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<ServiceProviderModel>>() {
                    @Override
                    public void onCompleted() {
                        // Both spinners are stopped on completion and again on error, whichever
                        // mode started the request.
                        refreshLayout.setRefreshing(false);
                        refreshLayout.setLoadMoreing(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error, the list and the empty-page state are left as they were.
                        refreshLayout.setRefreshing(false);
                        refreshLayout.setLoadMoreing(false);
                    }


                    @Override
                    public void onNext(List<ServiceProviderModel> list) {
                        // For example, after a menu pick isClear is true, so 10 old rows are
                        // dropped before the new ones are added. With false, the 10 would stay and
                        // the new rows would follow them.
                        if (isClear) {
                            mServiceProviders.clear();
                        }
                        mServiceProviders.addAll(list);

                        // check if can display empty page view or not
                        if (mServiceProviders.size() > 0) {
                            rlNoData.setVisibility(View.GONE);
                            refreshLayout.setVisibility(View.VISIBLE);
                        } else {
                            rlNoData.setVisibility(View.VISIBLE);
                            refreshLayout.setVisibility(View.GONE);
                        }
                        // The adapter receives the same list object every time, after it has been
                        // changed in place.
                        serviceProviderListAdapter.updateList(mServiceProviders);
                    }
                });
    }

    private void getServiceCategories() {
        // The dialog is also dismissed by the callbacks of getCities, so it may close before the
        // categories arrive.
        showProgressDialog();
        ApiClient.createRxService(ApiService.class).getServiceCategories()
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<CitiesModel>>() {
                    @Override
                    public void onCompleted() {
                        dismissProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only logs the message. The category menu keeps its hint and gets no data
                        // source.
                        Log.e(TAG, "Error: " + e.getMessage());
                    }

                    @Override
                    public void onNext(List<CitiesModel> serviceCategories) {
                        // A null or empty result leaves the category menu without data.
                        if (serviceCategories != null && serviceCategories.size() > 0) {
                            initCategoriesMenu(serviceCategories);
                        }
                    }
                });
    }

    private void getCities() {
        // Uses a Retrofit Call with enqueue instead of the Rx service. On Android, Retrofit
        // delivers these callbacks on the main thread, where initCitiesMenu touches views.
        getTalviliaApi()
                .getServiceProviderCities()
                .enqueue(new Callback<List<CitiesModel>>() {
                    @Override
                    public void onResponse(Call<List<CitiesModel>> call, Response<List<CitiesModel>> response) {
                        dismissProgressDialog();
                        if (response.isSuccessful()) {
                            List<CitiesModel> citiesModels = response.body();
                            if (citiesModels != null && citiesModels.size() > 0) {
                                initCitiesMenu(citiesModels);
                            }
                        } else {
                            // Responses that are not successful go to ErrorUtil along with the
                            // response. Transport failures below go with the throwable instead.
                            ErrorUtil.handleError(ServiceProviderListActivity.this, response);
                        }
                    }

                    @Override
                    public void onFailure(Call<List<CitiesModel>> call, Throwable t) {
                        dismissProgressDialog();
                        ErrorUtil.handleError(ServiceProviderListActivity.this, t);
                    }
                });

    }

    /**
     * Only right-side selections act; onMenu does nothing. A city pick stores the chosen id and
     * reloads with isClear true, keeping the current category.
     */
    MenuView.OnMenuListener onCityMenuListener = new MenuView.OnMenuListener() {
        @Override
        public void onMenu(MenuView.MenuIndex menuIndex, CitiesModel subMenuModel) {

        }

        @Override
        public void onRightMenu(MenuView.MenuIndex menuIndex,LocationModel contentModel) {
            // For example, with category "3" set, choosing a city whose id is "7" requests ("3",
            // false, "7") and replaces the list.
            cityId = contentModel.id;
            getServiceProviders(true, serviceCategoryId, cityId);
        }
    };
    /**
     * Mirrors the city listener for the category menu: it replaces serviceCategoryId and keeps
     * cityId.
     */
    MenuView.OnMenuListener onCategoriesMenuListener = new MenuView.OnMenuListener() {
        @Override
        public void onMenu(MenuView.MenuIndex menuIndex, CitiesModel subMenuModel) {

        }

        @Override
        public void onRightMenu(MenuView.MenuIndex menuIndex, LocationModel contentModel) {
            serviceCategoryId = contentModel.id;
            getServiceProviders(true, serviceCategoryId, cityId);
        }
    };

    /**
     * Adds a synthetic first entry with id "" and a single child location named by the all-cities
     * string. It then wraps the list as a one-element array of lists for setDataSource. The list
     * passed in, here the response body, is itself modified.
     */
    public void initCitiesMenu(List<CitiesModel> cities) {
        CitiesModel allCitiesModel = new CitiesModel("", CustomerApplication.getString2(R.string.string_all));
        allCitiesModel.cities =
                new ArrayList<LocationModel>();
        allCitiesModel.cities.add(new LocationModel(CustomerApplication.getString2(R.string.all_cities)));
        // Index 0 puts the synthetic entry before every server entry.
        cities.add(0, allCitiesModel);
        menuDataCities = new List[1];
        menuDataCities[0] = new ArrayList<CitiesModel>();
        menuDataCities[0].addAll(cities);
        cityMenu.setDataSource(menuDataCities);
    }

    /**
     * Follows the same pattern as initCitiesMenu, but puts the synthetic entry's child list in
     * sub_categories instead of cities.
     */
    public void initCategoriesMenu(List<CitiesModel> categories) {
        CitiesModel allCitiesModel = new CitiesModel("", CustomerApplication.getString2(R.string.all_service));
        allCitiesModel.sub_categories = new ArrayList<LocationModel>();
        allCitiesModel.sub_categories.add(new LocationModel(CustomerApplication.getString2(R.string.all_service)));
        categories.add(0, allCitiesModel);
        categoriesDataCities = new List[1];
        categoriesDataCities[0] = new ArrayList<>();
        categoriesDataCities[0].addAll(categories);
        categoriesMenu.setDataSource(categoriesDataCities);
    }

    @Override
    public void onClicItemOrg(ServiceProviderModel mServiceProviderModel) {
        Navigator.openServiceProviderDetail(this, mServiceProviderModel.id);
    }
}
