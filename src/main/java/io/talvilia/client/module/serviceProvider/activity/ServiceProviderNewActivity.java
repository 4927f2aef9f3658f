/*
 * Shows a screen with a paged grid of service categories above a two-column list of recommended
 * service providers, both fetched from the API on I/O threads with results delivered on the main
 * thread. onCreate binds the views, installs an empty pager and the provider adapter, then starts
 * both requests, whose replies may arrive in either order. When categories arrive, initData
 * rebuilds the pager pages and the indicator dots, and the page-change listener reads the
 * totalPage and ivPoints fields it sets. Tapping a category, the "more" subtitle or a provider
 * opens another screen through Navigator.
 */
package io.talvilia.client.module.serviceProvider.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import rx.Subscriber;

import io.talvilia.client.R;
import io.talvilia.client.api.ApiClient;
import io.talvilia.client.api.ApiService;
import io.talvilia.client.base.sliding.app.SwipeBackActivity;
import io.talvilia.client.model.CitiesModel;
import io.talvilia.client.model.ServiceProviderModel;
import io.talvilia.client.module.serviceProvider.adapter.ClassificationAdapter;
import io.talvilia.client.module.serviceProvider.adapter.ClassificationGridViewAdapter;
import io.talvilia.client.module.serviceProvider.adapter.ServiceProviderListAdapter;
import io.talvilia.client.navigation.Navigator;
import io.talvilia.client.util.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class ServiceProviderNewActivity extends SwipeBackActivity implements ServiceProviderListAdapter.ServiceProviderInterface {
    @BindView(R.id.toolbar)
    RelativeLayout toolbar;
    @BindView(R.id.classification)
    ViewPager classification;
    @BindView(R.id.points)
    LinearLayout points;
    @BindView(R.id.recommend_list)
    RecyclerView recommendList;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    private List<View> viewPagerList;
    /**
     * Number of categories per pager page; with 14 categories this gives ceil(14 / 6) = 3 pages.
     */
    private int mPageSize = 6;
    List<ServiceProviderModel> mServiceProviders;
    ServiceProviderListAdapter serviceProviderListAdapter;
    /**
     * Set by initData and read by the page-change listener; ivPoints always has exactly this many
     * entries.
     */
    int totalPage;
    ImageView[] ivPoints;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.service_provider_new_activity);
        ButterKnife.bind(this);
        mServiceProviders = new ArrayList<>();
        viewPagerList = new ArrayList<>();
        // Gives the pager an adapter over an empty list before any categories arrive; initData
        // replaces it.
        classification.setAdapter(new ClassificationAdapter(viewPagerList));
        serviceProviderListAdapter = new ServiceProviderListAdapter(this, this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        recommendList.setLayoutManager(gridLayoutManager);
        recommendList.setAdapter(serviceProviderListAdapter);
        recommendList.setHasFixedSize(true);
        // Turning off nested scrolling lets the list scroll together with the enclosing
        // NestedScrollView instead of on its own.
        recommendList.setNestedScrollingEnabled(false);
        // Both requests run at once, and neither waits for the other.
        getServiceProviders();
        getServiceCategories();
        initToolbar();
        scrollView.smoothScrollTo(0, 20);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void initToolbar() {
        initTitleAndBack(toolbar, getResources().getString(R.string.enterprise_serve));
    }

    // Splits the categories into pages of mPageSize items and adds one indicator dot per page
    final void initData(List<CitiesModel> citiesModels) {
        // Multiplying by 1.0 forces floating-point division so that ceil rounds partial pages up,
        // for example 14 / 6 = 2.33 becomes 3. An empty list gives 0, which means no pages and no
        // dots.
        totalPage = (int) Math.ceil(citiesModels.size() * 1.0 / mPageSize);
        viewPagerList = new ArrayList<>();
        for (int i = 0; i < totalPage; i++) {
            final GridView gridView = (GridView) View.inflate(this, R.layout.classification_grid_view, null);
            // Each page's adapter receives the full category list along with this page's index and
            // the page size.
            final ClassificationGridViewAdapter adapter = new ClassificationGridViewAdapter(this, citiesModels, i, mPageSize);

            gridView.setAdapter(adapter);
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Object obj = gridView.getItemAtPosition(position);
                    // The instanceof test alone already rejects null, so items that are not
                    // CitiesModel are ignored.
                    if (obj == null || !(obj instanceof CitiesModel)) return;
                    CitiesModel cm = (CitiesModel) obj;
                    Navigator.openServiceProviderList(ServiceProviderNewActivity.this, cm);
                }
            });
            viewPagerList.add(gridView);
        }
        // A new adapter is needed because viewPagerList was reassigned above, and the earlier
        // adapter still holds the old list.
        classification.setAdapter(new ClassificationAdapter(viewPagerList));

        // One LayoutParams instance is shared by every dot, sizing each to the dp_6 dimension
        // converted through ScreenUtil.dip2px.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ScreenUtil.dip2px(getResources().getDimension(R.dimen.dp_6)),
                ScreenUtil.dip2px(getResources().getDimension(R.dimen.dp_6)));
        ivPoints = new ImageView[totalPage];
        for (int i = 0; i < totalPage; i++) {
            ivPoints[i] = (ImageView) LayoutInflater.from(this).inflate(R.layout.item_pointer, null);
            // Only the first dot starts selected, matching the pager's initial page 0.
            if (i == 0) {
                ivPoints[i].setSelected(true);
            } else {
                ivPoints[i].setSelected(false);
            }
            ivPoints[i].setLayoutParams(layoutParams);
            points.addView(ivPoints[i]);
        }
        classification.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Leaves exactly one dot selected, the one at the new page position.
                for (int i = 0; i < totalPage; i++) {
                    if (i == position) {
                        ivPoints[i].setSelected(true);
                    } else {
                        ivPoints[i].setSelected(false);
                    }
                }
            }
        });
    }

    private void getServiceCategories() {
        // The progress dialog is closed in onCompleted, and in onError after the error is logged.
        showProgressDialog();
        // The request is subscribed on the I/O scheduler and observed on the main thread, so
        // initData touches views only on the UI thread.
        ApiClient.createRxService(ApiService.class)
                .getServiceCategories()
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<CitiesModel>>() {
                    @Override
                    public void onCompleted() {
                        dismissProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "Error: " + e.getMessage());
                        dismissProgressDialog();
                    }

                    @Override
                    public void onNext(final List<CitiesModel> citiesModels) {
                        initData(citiesModels);
                    }
                });
    }

    private void getServiceProviders() {
        // Failures are silently ignored here, which leaves the list with whatever it showed
        // before.
        ApiClient.createRxService(ApiService.class).getServiceProviders("", true, "")
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<ServiceProviderModel>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(List<ServiceProviderModel> serviceProviderModels) {
                        // The contents are replaced rather than appended to, so a repeated onNext
                        // never duplicates providers.
                        mServiceProviders.clear();
                        mServiceProviders.addAll(serviceProviderModels);
                        serviceProviderListAdapter.updateList(mServiceProviders);
                    }
                });

    }

    @OnClick(R.id.more_more_service_ecommend_subtitle)
    public void onClick() {
        // Opens the provider list with a null category, unlike grid taps, which pass the tapped
        // CitiesModel.
        Navigator.openServiceProviderList((Activity) this, (CitiesModel) null);
    }

    @Override
    public void onClicItemOrg(ServiceProviderModel org) {
        // Only the provider's id is passed to the detail screen.
        Navigator.openServiceProviderDetail(this, org.id);
    }
}
