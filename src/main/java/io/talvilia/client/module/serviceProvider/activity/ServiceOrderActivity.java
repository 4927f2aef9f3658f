/*
 * Shows service orders split into status tabs. onCreate fills a fixed list of six label/status
 * pairs, then gives a pager adapter to an IndicatorViewPager, which links the scrolling tab strip
 * to the ViewPager. The adapter reads that shared list twice: to draw each tab, sized to its text,
 * and to build one SerivceOrderFragment per page that carries the matching status model.
 * initStatusData has to run before the adapter is attached, because the tab count and tab contents
 * both come from the list.
 */
package io.talvilia.client.module.serviceProvider.activity;

import android.annotation.TargetApi;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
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
import io.talvilia.client.base.CustomerBaseActivity;
import io.talvilia.client.model.CitiesModel;
import io.talvilia.client.model.ServiceOrderStatusModel;
import io.talvilia.client.module.serviceProvider.fragment.SerivceOrderFragment;
import io.talvilia.client.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class ServiceOrderActivity extends CustomerBaseActivity {
    @BindView(R.id.toolbar)
    RelativeLayout toolbar;
    @BindView(R.id.indicator)
    ScrollIndicatorView indicator;


    @BindView(R.id.view_pager)
    ViewPager viewPager;
    public static final String TAG = CitiesModel.class.getSimpleName();

    private IndicatorViewPager mIndicatorViewPager;
    private CategoryPagerAdapter mAdapter;

    /**
     * Index i in this list is both tab i and page i. Only initStatusData fills it, once, during
     * onCreate.
     */
    private List<ServiceOrderStatusModel> mServiceList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.service_provider_activity);
        ButterKnife.bind(this);
        initToolbar();
        // Filled before the adapter is created, so getCount already sees all six entries on the
        // first layout.
        initStatusData();

        // Keeps one page on each side of the current page attached, so a neighbouring tab is ready
        // as soon as the user swipes to it.
        viewPager.setOffscreenPageLimit(1);
        indicator.setScrollBar(new ColorBar(getApplicationContext(), getResources().getColor(R.color.main_green), 4));
        // The IndicatorViewPager keeps tab selection and page changes in step in both directions.
        // The adapter set on it supplies both the tab views and the page fragments.
        mIndicatorViewPager = new IndicatorViewPager(indicator, viewPager);
        mAdapter = new CategoryPagerAdapter(getSupportFragmentManager());
        mIndicatorViewPager.setAdapter(mAdapter);


    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void initToolbar() {
        initTitleAndBack(toolbar, getResources().getString(R.string.service_booking_order));
    }

    /**
     * The order of these adds sets the tab order. Each model pairs a localized label with the
     * status string that is passed on to that tab's fragment.
     */
    private void initStatusData() {
        mServiceList = new ArrayList<>();
        mServiceList.add(new ServiceOrderStatusModel(getResources().getString(R.string.all_orders), ""));
        mServiceList.add(new ServiceOrderStatusModel(getResources().getString(R.string.apply_for), "requested"));
        mServiceList.add(new ServiceOrderStatusModel(getResources().getString(R.string.accept_order), "request_accepted"));
        mServiceList.add(new ServiceOrderStatusModel(getResources().getString(R.string.finish), "completed"));
        mServiceList.add(new ServiceOrderStatusModel(getResources().getString(R.string.cancel), "canceled"));
        mServiceList.add(new ServiceOrderStatusModel(getResources().getString(R.string.reject), "rejected"));
    }

    private class CategoryPagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

        public CategoryPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            // The null guard returns zero tabs if the adapter is asked before initStatusData has
            // filled the list.
            return mServiceList == null ? 0 : mServiceList.size();
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            // Inflates only when the indicator offers no recycled view. The cast below needs the
            // root of the tab layout to be a TextView, otherwise it throws a ClassCastException.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.service_provider_tab_top, container, false);
            }
            TextView textView = (TextView) convertView;
            // 按文字宽度设置标签宽度
            textView.setText(mServiceList.get(position).name);
            // The width is the measured text right edge times 1.3, plus AppUtils.dip2px of 8. For
            // text whose bounds end at 42 px, that is (int) 54.6 = 54 plus the converted 8.
            textView.setWidth((int) (1.3F * getTextWidth(textView)) + AppUtils.dip2px(getApplicationContext(), 8f));
            return convertView;
        }

        /**
         * 获取文字宽度
         */
        private int getTextWidth(TextView textView) {
            // Stays 0 for a null view, so the tab width then shrinks to just the added padding
            // term.
            int result = 0;
            if (textView != null) {
                Rect bounds = new Rect();
                String text = textView.getText().toString();
                Paint paint = textView.getPaint();
                paint.getTextBounds(text, 0, text.length(), bounds);
                // left plus width equals bounds.right, so any left bearing of the first glyph
                // counts in the measured width.
                result = bounds.left + bounds.width();
            }
            return result;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            // Builds a new fragment on each call. The bundle passes the status model under the key
            // "CitiesModel" and the tab index under "position", so the fragment must read those
            // exact keys.
            SerivceOrderFragment fragment = new SerivceOrderFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("CitiesModel", mServiceList.get(position));
            bundle.putSerializable("position", position);
            fragment.setArguments(bundle);
            return fragment;
        }

    }
}
