/*
 * Shows one swipeable page per sales customer in the session's home model, with a scrolling tab
 * strip on top. The list is read once in onCreate, and the adapter reads it on demand. getCount
 * sizes the pager, getViewForTab labels each tab, and getFragmentForPage builds a
 * WealthPageFragment that gets the matching customer under the key sales_customers_model. The tab
 * strip is visible only when there are two or more customers, and the back icon closes the screen.
 */
package io.talvilia.client.module.myWealth;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.TextPaint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;

import io.talvilia.client.R;
import io.talvilia.client.base.CustomerApplication;
import io.talvilia.client.base.sliding.app.SwipeBackActivity;
import io.talvilia.client.helper.SystemUtils;
import io.talvilia.client.model.CitiesModel;
import io.talvilia.client.model.HomeModel;
import io.talvilia.client.navigation.SessionStore;
import io.talvilia.client.util.AppUtils;

import java.util.List;

public class WealthPageActivity extends SwipeBackActivity {

    @BindView(R.id.indicator)
    ScrollIndicatorView indicator;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    public static final String TAG = CitiesModel.class.getSimpleName();

    private IndicatorViewPager mIndicatorViewPager;
    private CategoryPagerAdapter mAdapter;

    private List<HomeModel.SalesCustomersModel> mServiceList;

    private HomeModel homeModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wealth_page_activity);
        ButterKnife.bind(this);

        homeModel=SessionStore.getHomeModel();
        // With no home model the list stays null and the pager has no pages.
        if(homeModel!=null){
            mServiceList = this.homeModel.sales_customers;
        }
        // With one customer or none the tab strip is invisible but still holds its space, unlike
        // GONE.
        if (mServiceList != null && mServiceList.size() > 1) {
            indicator.setVisibility(View.VISIBLE);
        } else {
            indicator.setVisibility(View.INVISIBLE);
        }
        // Keeps one page on each side of the current one alive.
        viewPager.setOffscreenPageLimit(1);
        indicator.setScrollBar(new ColorBar(getApplicationContext(), getResources().getColor(R.color.main_green),4));

        mIndicatorViewPager = new IndicatorViewPager(indicator, viewPager);
        mAdapter = new CategoryPagerAdapter(getSupportFragmentManager());

        mIndicatorViewPager.setAdapter(mAdapter);
    }

    @OnClick
    public void onClick() {
        finish();
    }

    private class CategoryPagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

        public CategoryPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            return mServiceList == null ? 0 : mServiceList.size();
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            // Recycled tab views are reused, and the inflated root is cast straight to a TextView.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.service_provider_tab_top, container, false);
            }
            TextView textView = (TextView) convertView;
            // getCount returns zero for a null list, so tabs are requested only when the list
            // exists.
            HomeModel.SalesCustomersModel model = mServiceList.get(position);

            if (model != null) {
                // The user's own account reads "my wealth"; others show the customer's name.
                if (homeModel != null && homeModel.user != null && "user".equals(model.foreign_type) && String.valueOf(model.foreign_id).equals(homeModel.user.id)) {
                    textView.setText(CustomerApplication.getString2(R.string.my_wealth));
                } else {
                    textView.setText(SystemUtils.getFormattedString(R.string.wealth1,mServiceList.get(position).name));
                }
            }
            // Width is the text's right edge times 1.3, plus 8 dp converted to pixels. Text bounds
            // with left 2 and width 100 give 102, and 132 after the int cast, before the 8 dp is
            // added.
            textView.setWidth((int) (getTextWidth(textView) * 1.3f) + AppUtils.dip2px(getApplicationContext(), 8));
            return convertView;
        }

        /**
         * Measures the right edge of the drawn text as left bearing plus width; a null view gives
         * 0.
         */
        private int getTextWidth(TextView textView) {
            int w = 0;
            if (textView != null) {
                Rect bounds = new Rect();
                String text = textView.getText().toString();
                TextPaint paint = textView.getPaint();
                paint.getTextBounds(text, 0, text.length(), bounds);

                int left = bounds.left;
                int width = bounds.width();
                w = left + width;
            }
            return w;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            WealthPageFragment fragment = new WealthPageFragment();
            Bundle bundle=new Bundle();
            // The fragment reads this argument to pick its customer; without it the fragment keeps
            // its zero placeholders.
            if(mServiceList!=null) {
                bundle.putSerializable("sales_customers_model", mServiceList.get(position));
            }
            fragment.setArguments(bundle);
            return fragment;
        }
    }
}
