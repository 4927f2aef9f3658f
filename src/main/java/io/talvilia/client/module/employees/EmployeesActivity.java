/*
 * Shows the employees management screen as two swipeable tabs, one listing employees and one
 * listing requisitions, joined to a tab indicator. onCreate reads the organization id from the
 * intent and finds the session's sales customer whose foreign_id matches it, and only then binds
 * the views and builds the pager. The pager adapter passes that customer's id and the organization
 * id to each page fragment when it creates it. The badge view on the requisitions tab is captured
 * when that tab is inflated, and the subscribed event handler writes the count into it.
 */
package io.talvilia.client.module.employees;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.slidebar.ColorBar;

import io.talvilia.client.R;
import io.talvilia.client.event.IndexEvent;
import io.talvilia.client.base.BaseCompatActivity;
import io.talvilia.client.base.CustomerApplication;
import io.talvilia.client.navigation.SessionStore;
import io.talvilia.client.model.HomeModel;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class EmployeesActivity extends BaseCompatActivity {

    @BindView(R.id.indicator)
    FixedIndicatorView mIndicator;
    @BindView(R.id.toolbar)
    RelativeLayout mToolBar;
    @BindView(R.id.view_pager)
    public ViewPager mViewPager;
    private IndicatorViewPager mIndicatorViewPager;
    TextView prompt;
    /**
     * Read from the "organization_id" intent extra and compared as text against each customer's
     * foreign_id.
     */
    String organizationId;
    /**
     * Stays null when the session has no customers or none matches the organization.
     */
    HomeModel.SalesCustomersModel salesCustomersModel;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.employees_activity);
        List<HomeModel.SalesCustomersModel> salesCustomerList = SessionStore.getSalesCustomers();
        organizationId = getIntent().getStringExtra("organization_id");
        if (salesCustomerList != null) {
            // The loop never breaks, so if several customers match, the last one is kept;
            // String.valueOf lets a numeric foreign_id of 42 match the extra "42".
            for (HomeModel.SalesCustomersModel salesCustomersModel : salesCustomerList) {
                if (organizationId.equals(String.valueOf(salesCustomersModel.foreign_id))) {
                    this.salesCustomersModel = salesCustomersModel;
                }
            }
        }
        // Binding comes after setContentView so the views exist, and before initView, which uses
        // mToolBar, mIndicator and mViewPager.
        ButterKnife.bind(this);
        initView();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    // Badge on the requisitions tab, capped at "99+"
    @Subscribe
    public void ReservationCreateEvent(IndexEvent indexEvent) {
        // For example, an index of 5 shows "5", 150 shows "99+", and 0 or below hides the badge.
        if (indexEvent.index > 0) {
            prompt.setVisibility(View.VISIBLE);
            // Concatenating with "" turns the int into text; passing the int itself to setText
            // would treat it as a string resource id.
            prompt.setText("" + indexEvent.index);
            if (indexEvent.index > 99) {
                prompt.setText("99+");
            }

        } else {
            prompt.setVisibility(View.GONE);
        }
    }

    public void initView() {
        initTitleAndBack(mToolBar, CustomerApplication.getString2(R.string.employees_management));
        mIndicator.setScrollBar(new ColorBar(getApplicationContext(), getResources().getColor(R.color.main_green), 4));
        mIndicatorViewPager = new IndicatorViewPager(mIndicator, mViewPager);
        mIndicatorViewPager.a(1);
        mIndicatorViewPager.setAdapter(new IndicatorViewPager.IndicatorFragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public View getViewForTab(int position, View convertView, ViewGroup container) {
                // convertView is ignored and a new tab view is inflated on every call, so prompt
                // is reassigned whenever the second tab is rebuilt.
                convertView = getLayoutInflater().inflate(R.layout.tab_top2, container, false);
                TextView textView = (TextView) convertView.findViewById(R.id.text);

                if (position == 0) {
                    textView.setText(getResources().getString(R.string.my_employees));
                } else if (position == 1) {
                    textView.setText(getResources().getString(R.string.employee_requisitions));
                    // Only the requisitions tab keeps its badge view; the event handler above
                    // writes to this reference.
                    prompt = (TextView) convertView.findViewById(R.id.prompt);
                }
                return convertView;
            }

            @Override
            public Fragment getFragmentForPage(int position) {
                Fragment fragment;
                if (position == 0) {
                    // The bundle is empty, so the ids reach the fragment only through its
                    // constructor.
                    Bundle bundle = new Bundle();
                    // Without a matching sales customer from onCreate, the pages load unfiltered.
                    fragment = new EmployeesListFragment(salesCustomersModel == null ? null : salesCustomersModel.id, organizationId);
                    fragment.setArguments(bundle);
                } else {
                    Bundle bundle = new Bundle();
                    fragment = new RequisitionsListFragment(salesCustomersModel == null ? null : salesCustomersModel.id, organizationId);
                    fragment.setArguments(bundle);
                }
                return fragment;
            }
        });
    }

}
