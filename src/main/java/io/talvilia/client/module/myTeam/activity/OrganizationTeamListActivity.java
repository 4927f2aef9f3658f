/*
 * Lists the organizations at one location in a two-column grid with pull-to-refresh and paging.
 * onCreate reads location_id from the intent and loads page 1. A refresh resets pageIndex to 1 and
 * replaces the list, while load-more raises pageIndex and appends. Each successful response goes
 * through refreshAdapter, which creates the grid adapter once and toggles the no-data view.
 * Tapping an organization opens its detail screen, and a RefreshEvent whose isFinish is true
 * closes this list.
 */
package io.talvilia.client.module.myTeam.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import io.talvilia.client.R;
import io.talvilia.client.base.CustomerApplication;
import io.talvilia.client.base.sliding.app.SwipeBackActivity;
import io.talvilia.client.bean.Organization;
import io.talvilia.client.event.RefreshEvent;
import io.talvilia.client.module.myTeam.TeamInterface.OrganizationInterface;
import io.talvilia.client.module.myTeam.adapter.OrganizationAdapter;
import io.talvilia.client.navigation.Navigator;
import io.talvilia.client.util.ErrorUtil;
import io.talvilia.client.view.refreshlayout.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class OrganizationTeamListActivity extends SwipeBackActivity implements OrganizationInterface {

    @BindView(R.id.toolbar)
    RelativeLayout toolbar;
    @BindView(R.id.rl_org)
    RecyclerView rlOrg;
    @BindView(R.id.rl_no_data)
    RelativeLayout rl_no_data;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;

    /**
     * Holds every page loaded since the last refresh; the whole list is handed to the adapter on
     * each update.
     */
    List<Organization> organizations = new ArrayList<>();
    private OrganizationAdapter organizationAdapter;
    private String locationId;
    /**
     * A 1-based number naming the last page requested. After pages 1 and 2 have loaded, a failed
     * load of page 3 puts it back to 2, so the next load-more asks for 3 again.
     */
    int pageIndex = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_organization_team_list);
        ButterKnife.bind(this);
        // Kept hidden until the first response decides whether it is needed.
        showNoData(rl_no_data, false);
        locationId = getIntent().getStringExtra("location_id");
        initTitleAndBack(toolbar, CustomerApplication.getString2(R.string.org_team));

        refreshLayout.setNeedLoadMore(true);
        refreshLayout.setNeedRefreshing(true);
        refreshLayout.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageIndex = 1;
                getOrganizations(true);
            }

            @Override
            public void onLoadmore() {
                // The page number is raised before the request and rolled back if the request
                // fails.
                pageIndex++;
                getOrganizations(false);
            }
        });
        getOrganizations(true);
    }


    void getOrganizations(final boolean isClear) {
        showProgressDialog();
        Map<String, String> params = new HashMap<>();
        params.put("location_id", locationId);
        params.put("page", String.valueOf(pageIndex));
        // Pages hold 20 items, so page 3 covers items 41 to 60.
        params.put("per_page", String.valueOf(20));
        getTalviliaApi().getOrganizations(params).enqueue(new Callback<List<Organization>>() {
            @Override
            public void onResponse(Call<List<Organization>> call, Response<List<Organization>> response) {
                dismissProgressDialog();
                // Both the refresh and the load-more indicators are stopped on every outcome.
                refreshLayout.setRefreshing(false);
                refreshLayout.setLoadMoreing(false);
                if (response.isSuccessful()) {
                    // Clearing happens only on a successful refresh, so a failed refresh keeps the
                    // old list on screen.
                    if (isClear) {
                        organizations.clear();
                    }
                    organizations.addAll(response.body());
                    refreshAdapter();
                } else {
                    // A failed refresh leaves pageIndex at 1.
                    if (!isClear) {
                        pageIndex--;
                    }
                    ErrorUtil.handleError(OrganizationTeamListActivity.this, response);
                }
            }

            @Override
            public void onFailure(Call<List<Organization>> call, Throwable t) {
                refreshLayout.setRefreshing(false);
                refreshLayout.setLoadMoreing(false);
                dismissProgressDialog();
                if (!isClear) {
                    pageIndex--;
                }
                ErrorUtil.handleError(OrganizationTeamListActivity.this, t);
            }
        });
    }

    void refreshAdapter(){
        if (organizationAdapter == null){
            organizationAdapter = new OrganizationAdapter(this, this);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
            rlOrg.setLayoutManager(gridLayoutManager);
            rlOrg.setAdapter(organizationAdapter);
        }
        organizationAdapter.updateList(organizations);
        // An empty first page shows rl_no_data. An empty load-more page keeps the earlier items
        // and leaves the view hidden.
        if(organizations != null && organizations.size() >= 1){
            showNoData(rl_no_data,false);
        }else{
            showNoData(rl_no_data,true);
        }
    }

    @Subscribe
    public void scanEvent(RefreshEvent refreshEvent) {
        if (refreshEvent.isFinish()) {
            finish();
        }
    }

    @Override
    public void onClicItemOrg(Organization organization) {
        if (organization != null){
            Navigator.openOrganizationTeamDetail(this, organization.getId());
        }
    }
}
