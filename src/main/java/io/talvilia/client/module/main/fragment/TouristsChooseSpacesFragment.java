/*
 * Shows three optional sections built from one DashboardModel given at construction: a horizontal
 * list of recommended locations, a horizontal list of brand spaces and a grid of trading areas.
 * onCreateView inflates the layout, binds the views through ButterKnife and then calls
 * initToolbar. initToolbar fills new lists from the model, attaches an adapter to each view and
 * hides each section whose list is empty. When all three lists are empty, or no model was given,
 * the content layout is hidden and the no-data view is shown instead.
 */
package io.talvilia.client.module.main.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.talvilia.client.R;
import io.talvilia.client.base.CustomerBaseFragment;
import io.talvilia.client.bean.LocationModel;
import io.talvilia.client.model.CitiesModel;
import io.talvilia.client.model.DashboardModel;
import io.talvilia.client.model.SpacesModel;
import io.talvilia.client.module.main.adapter.BrandChooseSpacesAdapter;
import io.talvilia.client.module.main.adapter.BusinessCircleAdapter;
import io.talvilia.client.module.main.adapter.RecommendedChooseSpacesAdapter;
import io.talvilia.client.view.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

public class TouristsChooseSpacesFragment extends CustomerBaseFragment {

    @BindView(R.id.linear_layout)
    LinearLayout linearLayout;
    @BindView(R.id.recommended_list_view)
    RecyclerView recommendedListView;
    @BindView(R.id.brand_list_view)
    RecyclerView brandListView;
    @BindView(R.id.business_circle)
    NoScrollGridView businessCircle;
    @BindView(R.id.ll_recommended)
    LinearLayout llRecommended;
    @BindView(R.id.ll_brand)
    LinearLayout llBrand;
    @BindView(R.id.ll_business_circle)
    LinearLayout llBusinessCircle;
    @BindView(R.id.rl_no_data)
    RelativeLayout rlNoData;


    /**
     * Source of all three sections. It is null when the fragment was made with the no-argument
     * constructor, and then every list stays empty.
     */
    private DashboardModel dashboardModel;
    private List<LocationModel> locationModels;
    private List<SpacesModel>brandModels;
    private List<CitiesModel>businessCircleModels;
    private RecommendedChooseSpacesAdapter similarAdapter;
    private BrandChooseSpacesAdapter brandAdapter;
    private BusinessCircleAdapter businessCircleAdapter;
    /**
     * The model is kept only in a field, not in the arguments bundle. An instance the system
     * rebuilds through the empty constructor therefore has no model.
     */
    public TouristsChooseSpacesFragment(DashboardModel dashboardModel) {
        this.dashboardModel = dashboardModel;
    }

    /**
     * Used by the system when it recreates the fragment; with no dashboard model the
     * no-data view is shown.
     */
    public TouristsChooseSpacesFragment() {
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.tourists_choose_spaces, container, false);
        ButterKnife.bind(this, view);
        setStatusBar(getActivity(),false,false);
        // Must run after bind, because initToolbar writes to the bound views and would find them
        // null before it.
        initToolbar();
        return view;
    }

    @Override
    public void initToolbar() {
        // Each call builds new lists and new adapters, so the clear() calls below only act on
        // lists that are already empty.
        locationModels = new ArrayList<>();
        brandModels = new ArrayList<>();
        businessCircleModels = new ArrayList<>();

        locationModels.clear();
        // Example: a model with 2 locations makes the recommended section visible. With 0
        // locations it is GONE and takes no space in the layout.
        if (dashboardModel != null) locationModels.addAll(dashboardModel.locations);
        if (locationModels.size() > 0) {
            llRecommended.setVisibility(View.VISIBLE);
        } else {
            llRecommended.setVisibility(View.GONE);
        }

        // Use a horizontal linear layout manager
        similarAdapter = new RecommendedChooseSpacesAdapter(getActivity(), locationModels);
        // Each RecyclerView needs its own layout manager instance; a manager cannot be shared
        // between the two lists.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recommendedListView.setLayoutManager(layoutManager);
        // Set the adapter
        recommendedListView.setAdapter(similarAdapter);

        brandModels.clear();
        if (dashboardModel != null) brandModels.addAll(dashboardModel.spaces);
        if(brandModels.size() > 0){
            llBrand.setVisibility(View.VISIBLE);
        }else {
            llBrand.setVisibility(View.GONE);
        }
        brandAdapter = new BrandChooseSpacesAdapter(getActivity(),brandModels);
        LinearLayoutManager brandLayoutManager = new LinearLayoutManager(getContext());
        brandLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        brandListView.setLayoutManager(brandLayoutManager);
        // Set the adapter
        brandListView.setAdapter(brandAdapter);

        businessCircleModels.clear();
        if (dashboardModel != null) businessCircleModels.addAll(dashboardModel.trading_areas);
        if(businessCircleModels.size() > 0){
            llBusinessCircle.setVisibility(View.VISIBLE);
        }else {
            llBusinessCircle.setVisibility(View.GONE);
        }
        businessCircleAdapter = new BusinessCircleAdapter(getActivity(),businessCircleModels);
        // The grid takes a plain list adapter and needs no layout manager.
        businessCircle.setAdapter(businessCircleAdapter);

        // Example: 0 locations, 3 spaces and 0 trading areas still show the content layout, with
        // only the brand section visible. If all three counts are 0, only the no-data view is
        // shown.
        if(locationModels.size() > 0 || brandModels.size() > 0 || businessCircleModels.size() > 0){
            linearLayout.setVisibility(View.VISIBLE);
            rlNoData.setVisibility(View.GONE);
        }else {
            rlNoData.setVisibility(View.VISIBLE);
            linearLayout.setVisibility(View.GONE);
        }

    }

}
