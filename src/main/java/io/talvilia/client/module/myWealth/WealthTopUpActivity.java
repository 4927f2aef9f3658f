/*
 * Shows one top-up page per sales customer taken from the session store, in a view pager with a
 * scrolling tab strip. onCreate reads the list before binding views, then joins the indicator and
 * the pager through an IndicatorViewPager. Its inner adapter builds each tab label and one
 * WealthTopUpFragment per page, passing the matching customer as a fragment argument. The adapter
 * reads the activity's list directly, so the page count and tab labels follow mServiceList. The
 * activity closes when the back icon is clicked or when a successful PayEvent arrives.
 */
package io.talvilia.client.module.myWealth;

import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;

import io.talvilia.client.R;
import io.talvilia.client.event.PayEvent;
import io.talvilia.client.base.sliding.app.SwipeBackActivity;
import io.talvilia.client.navigation.SessionStore;
import io.talvilia.client.model.CitiesModel;
import io.talvilia.client.model.HomeModel;
import io.talvilia.client.util.AppUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class WealthTopUpActivity extends SwipeBackActivity {
    public static final String TAG = CitiesModel.class.getSimpleName();
    @BindView(R.id.indicator)
    ScrollIndicatorView indicator;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    private IndicatorViewPager mIndicatorViewPager;
    private CategoryPagerAdapter mAdapter;
    /**
     * Filled once in onCreate; when it is null or empty, the adapter reports zero pages.
     */
    private List<HomeModel.SalesCustomersModel> mServiceList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wealth_page_activity);
        mServiceList = SessionStore.getSalesCustomers();
        ButterKnife.bind(this);

        // Keeps one page on each side of the current page alive.
        viewPager.setOffscreenPageLimit(1);

        indicator.setScrollBar(new com.shizhefei.view.indicator.slidebar.ColorBar(getApplicationContext(),
                getResources().getColor(R.color.main_green), 4));

        mIndicatorViewPager = new IndicatorViewPager(indicator, viewPager);
        mAdapter = new CategoryPagerAdapter(getSupportFragmentManager());
        mIndicatorViewPager.setAdapter(mAdapter);
        // The tab strip appears only for two or more customers: a list of 2 shows it, while a list
        // of 1, an empty list or null hides it.
        if (mServiceList != null && mServiceList.size() > 1) {
            indicator.setVisibility(View.VISIBLE);
        } else {
            indicator.setVisibility(View.GONE);
        }
    }

    /**
     * Declared without ids here; the binding class attaches this handler to the title bar's left
     * icon.
     */
    @OnClick
    public void onClick() {
        finish();
    }

    /**
     * Only a non-null event that reports success closes the page, so a failed payment leaves it
     * open.
     */
    @Subscribe
    public void payEvent(PayEvent payEvent) {
        if (payEvent != null && payEvent.isSuccess()) {
            finish();
        }
    }

    private class CategoryPagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {


        public CategoryPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            // Counts the same list that getViewForTab and getFragmentForPage index, so positions
            // stay in range.
            return mServiceList == null ? 0 : mServiceList.size();
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.service_provider_tab_top, container, false);
            }
            TextView textView = (TextView) convertView;
            textView.setText(mServiceList.get(position).name);
            int textSize = (int) (1.3f * getTextWidth(textView));
            textView.setWidth(textSize + AppUtils.dip2px(getApplicationContext(), 8));
            return convertView;
        }


        /**
         * Measures the drawn text with the view's own Paint, and bounds.left plus the bounds width
         * gives the right edge of the glyphs. A null view yields 0.
         */
        private int getTextWidth(TextView textView) {
            if (textView == null) {
                return 0;
            }
            Rect bounds = new Rect();
            String text = textView.getText().toString();
            Paint paint = textView.getPaint();
            paint.getTextBounds(text, 0, text.length(), bounds);
            return bounds.left + bounds.width();
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            // Builds a new fragment on each call. The customer is stored under the key
            // "sales_customers_model", which WealthTopUpFragment reads in onCreateView, and a null
            // list leaves the bundle empty.
            Fragment fragment = new WealthTopUpFragment();
            Bundle bundle = new Bundle();
            if (mServiceList != null) {
                bundle.putSerializable("sales_customers_model", mServiceList.get(position));
            }
            fragment.setArguments(bundle);
            return fragment;
        }
    }
}
