/*
 * Shows all locations in a two-column grid and opens the branch list for the one tapped. onCreate
 * wires the adapter to an empty list and calls getHttp. getHttp loads locations on an IO thread,
 * then on the main thread replaces the list and toggles the empty-state view. The adapter reports
 * taps back through onClicItemOrg, and a MessageEvent with its flag set closes the screen.
 */
package io.talvilia.client.module.main.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.talvilia.client.R;
import io.talvilia.client.api.ApiClient;
import io.talvilia.client.api.ApiService;
import io.talvilia.client.base.sliding.app.SwipeBackActivity;
import io.talvilia.client.bean.LocationModel;
import io.talvilia.client.event.MessageEvent;
import io.talvilia.client.module.main.adapter.BrandChooseListAdapter;
import io.talvilia.client.navigation.Navigator;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

import org.greenrobot.eventbus.Subscribe;

public class BrandChooseListActivity extends SwipeBackActivity implements BrandChooseListAdapter.BrandChooseInterface {

    @BindView(R.id.toolbar)
    RelativeLayout toolbar;

    @BindView(R.id.rl_org)
    RecyclerView rlOrg;

    @BindView(R.id.rl_no_data)
    RelativeLayout rl_no_data;

    BrandChooseListAdapter brandChooseListAdapter;
    /**
     * Shared with the adapter through updateList and cleared and refilled in place on each reply.
     */
    List<LocationModel> locationModels = new ArrayList<>();

    private int pageIndex = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.brand_choose_team_list);
        ButterKnife.bind(this);
        // Hidden until a reply arrives, so a slow or failed request shows neither data nor the
        // empty view.
        showNoData(rl_no_data, false);
        initTitleAndBack(toolbar, "");

        brandChooseListAdapter = new BrandChooseListAdapter(this, this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        rlOrg.setLayoutManager(gridLayoutManager);
        rlOrg.setAdapter(brandChooseListAdapter);
        brandChooseListAdapter.updateList(locationModels);

        getHttp();
    }

    private void getHttp() {
        // The dialog is dismissed in onNext, onCompleted and onError, so it closes however the
        // request ends.
        showProgressDialog();
        // Network work runs on the IO scheduler and callbacks run on the main thread, so onNext
        // may update views.
        ApiClient.createRxService(ApiService.class).getLocations("")
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .subscribe(new Subscriber<List<LocationModel>>() {
                    @Override
                    public void onCompleted() {
                        dismissProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgressDialog();
                    }

                    @Override
                    public void onNext(List<LocationModel> orgModel) {
                        // A null reply changes nothing and keeps the previous list.
                        if (orgModel != null) {
                            locationModels.clear();
                            locationModels.addAll(orgModel);
                            // An empty reply leaves the list empty and shows the empty-state view.
                            if (locationModels != null && locationModels.size() >= 1) {
                                showNoData(rl_no_data, false);
                            } else {
                                showNoData(rl_no_data, true);
                            }
                            brandChooseListAdapter.updateList(locationModels);
                        }
                        dismissProgressDialog();
                    }
                });
    }

    @Subscribe
    public void scanEvent(MessageEvent o) {
        // Closes this screen for any event whose flag is set.
        if (o.isFlag()) {
            finish();
        }
    }

    @Override
    public void onClicItemOrg(LocationModel orgModel) {
        if (orgModel != null) {
            // The branch list opens on the chosen location's space.
            Navigator.openBranchChooseList(this, orgModel.space_id, "", "");
        }
    }
}
