/*
 * Shows one tab per dashboard entry fetched from the Talvilia API. Each tab is titled with the
 * entry's city name and backed by a TouristsChooseSpacesFragment for that entry. onCreate binds
 * views and keeps the login type from the launching intent in a static field, then starts the
 * asynchronous fetch. initView builds the indicator and pager adapter over the fetched list only
 * once the response arrives. A flagged MessageEvent closes the screen.
 */
package io.talvilia.client.module.main.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;

import io.talvilia.client.R;
import io.talvilia.client.base.BaseCompatActivity;
import io.talvilia.client.event.MessageEvent;
import io.talvilia.client.model.DashboardModel;
import io.talvilia.client.module.main.fragment.TouristsChooseSpacesFragment;
import io.talvilia.client.util.ErrorUtil;
import io.talvilia.client.view.CustomViewPager;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TouristsChooseSpacesActivity extends BaseCompatActivity {

    @BindView(R.id.toolbar)
    RelativeLayout toolbar;
    @BindView(R.id.view_pager)
    CustomViewPager mViewPager;
    @BindView(R.id.indicator)
    ScrollIndicatorView mIndicator;

    private IndicatorViewPager mIndicatorViewPager;
    /**
     * Filled by the fetch callback before initView runs, and may stay null, in which case the
     * adapter reports no pages.
     */
    List<DashboardModel> dashboardModels;
    /**
     * Static so it can be read without an instance of this activity; it holds the "login_type"
     * extra from onCreate until onDestroy clears it.
     */
    public static String loginType;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tourists_choose_spaces_activity);
        ButterKnife.bind(this);
        initTitleAndBack(toolbar, "");
        loginType = getIntent().getStringExtra("login_type");
        sendDeviceTokens();
    }

    private void sendDeviceTokens() {
        Call<List<DashboardModel>> call = getTalviliaApi().getDashboard();
        call.enqueue(new Callback<List<DashboardModel>>() {
            @Override
            public void onResponse(Call<List<DashboardModel>> call, Response<List<DashboardModel>> response) {
                // Retrofit returns a null body for a non-2xx response; initView still runs and the
                // pager then shows zero tabs.
                dashboardModels = response.body();
                initView();
            }

            @Override
            public void onFailure(Call<List<DashboardModel>> call, Throwable t) {
                // On a network or parsing failure initView is never called, so the indicator and
                // pager stay unconfigured.
                ErrorUtil.handleError(TouristsChooseSpacesActivity.this, t);
            }
        });
    }

    public void initView() {
        mIndicator.setScrollBar(new ColorBar(getApplicationContext(), getResources().getColor(R.color.main_green), 4));
        mIndicatorViewPager = new IndicatorViewPager(mIndicator, mViewPager);
        mIndicatorViewPager.a(1);
        mIndicatorViewPager.setAdapter(new IndicatorViewPager.IndicatorFragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                // A null list yields zero pages, so the tab and fragment methods below are only
                // asked for indices inside the list.
                return dashboardModels == null ? 0 : dashboardModels.size();
            }

            @Override
            public View getViewForTab(int position, View convertView, ViewGroup container) {
                TextView textView = (TextView) getLayoutInflater().inflate(R.layout.lease_management_tab_top, container, false);
                DashboardModel dashboardModel = dashboardModels.get(position);
                // A null entry or city leaves the tab with the inflated layout's own text instead
                // of throwing.
                if (dashboardModel != null && dashboardModel.city != null) {
                    textView.setText(dashboardModel.city.getName());
                }
                return textView;
            }

            @Override
            public Fragment getFragmentForPage(int position) {
                Bundle bundle = new Bundle();
                // The entry reaches the fragment through its constructor; the bundle attached as
                // arguments stays empty.
                Fragment fragment = new TouristsChooseSpacesFragment(dashboardModels.get(position));
                fragment.setArguments(bundle);
                return fragment;
            }
        });
    }

    @Subscribe
    public void scanEvent(MessageEvent event) {
        // Only events whose flag is set finish the activity; all others are ignored.
        if (event.isFlag()) {
            finish();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared after destruction so later readers do not see the login type of a closed screen.
        loginType = null;
    }
}
