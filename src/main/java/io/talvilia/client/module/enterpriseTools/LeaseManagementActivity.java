/*
 * Hosts three lease tabs (all, ongoing and ended) on a view pager with a scrolling indicator.
 * onCreate binds the views and takes the customer id from the launching intent, or from the
 * signed-in session when that extra is empty or missing. Only after that does it build the pager,
 * because each tab's LeaseFragment is created with that id. Each tab's fragment receives its
 * status filter as the "type" argument, and a "finish" message event closes the screen.
 */
package io.talvilia.client.module.enterpriseTools;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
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
import io.talvilia.client.base.CustomerApplication;
import io.talvilia.client.base.sliding.app.SwipeBackActivity;
import io.talvilia.client.event.MessageEvent;
import io.talvilia.client.navigation.SessionStore;

import org.greenrobot.eventbus.Subscribe;

public class LeaseManagementActivity extends SwipeBackActivity {
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.indicator)
    ScrollIndicatorView mIndicator;
    @BindView(R.id.toolbar)
    RelativeLayout toolbar;

    String salesCustomerId;
    private IndicatorViewPager mIndicatorViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lease_management_activity);
        ButterKnife.bind(this);
        // This local variable shadows the field, which is assigned only after the empty check
        // below.
        String salesCustomerId = getIntent().getStringExtra("sales_customer_id");
        if (TextUtils.isEmpty(salesCustomerId)) {
            this.salesCustomerId = SessionStore.getUserCustomerId();
        } else {
            this.salesCustomerId = salesCustomerId;
        }
        initView();
    }

    public void initView() {
        initTitleAndBack(toolbar, CustomerApplication.getString2(R.string.lease_management));

        // The bar under the selected tab uses the main green colour.
        mIndicator.setScrollBar(new ColorBar(getApplicationContext(), getResources().getColor(R.color.main_green), 4));
        mIndicatorViewPager = new IndicatorViewPager(mIndicator, mViewPager);
        mIndicatorViewPager.a(1);

        mIndicatorViewPager.setAdapter(new IndicatorViewPager.IndicatorFragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                // The tab count is fixed, and getViewForTab and getFragmentForPage handle
                // positions 0 to 2.
                return 3;
            }

            @Override
            public View getViewForTab(int position, View convertView, ViewGroup container) {
                TextView label = (TextView) getLayoutInflater().inflate(R.layout.lease_management_tab_top, container, false);
                if (position == 0) {
                    label.setText(getResources().getString(R.string.string_all));
                } else if (position == 1) {
                    label.setText(getResources().getString(R.string.ongoing_str));
                } else if (position == 2) {
                    label.setText(getResources().getString(R.string.ended_str));
                }
                return label;
            }

            @Override
            public Fragment getFragmentForPage(int position) {
                Bundle bundle = new Bundle();
                // A new fragment is made for each page and carries the customer id chosen in
                // onCreate.
                Fragment fragment = new LeaseFragment(salesCustomerId);
                if (position == 0) {
                    // LeaseFragment sends this value as the status query, so an empty type lists
                    // leases of every status.
                    bundle.putString("type", "");
                } else if (position == 1) {
                    bundle.putString("type", "in_progress");
                } else if (position == 2) {
                    bundle.putString("type", "ended");
                }
                fragment.setArguments(bundle);
                return fragment;
            }
        });
    }

    /**
     * Closes this screen when a "finish" message is posted.
     */
    @Subscribe
    public void scanEvent(MessageEvent messageEvent) {
        if (messageEvent.getMessage().equals("finish"))
            finish();
    }
}
