/*
 * Shows a swipeable series of pages in a ViewPager with a row of dots marking the current page,
 * and a skip button that opens the login screen with the launching intent's "bundle" extra and
 * closes this screen. The adapter serves views held in pageview, and the page listener moves the
 * focused dot as the selected page changes. initData runs before setContentView because
 * requestWindowFeature must be called before content is set.
 */
package io.talvilia.client.module.main.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import io.talvilia.client.R;
import io.talvilia.client.base.CustomerApplication;
import io.talvilia.client.navigation.Navigator;
import io.talvilia.client.util.file.ACache;

import java.util.ArrayList;

public class GuidanceActivity extends AppCompatActivity {
    private ViewPager viewPager;
    private PagerAdapter mPagerAdapter;
    private Button skip;
    LinearLayout dot;
    private int[] resource;
    /**
     * Page views in display order; the adapter reads its count and items from this list, and the
     * dot row is indexed by the same positions.
     */
    ArrayList<View> pageview = new ArrayList<>();
    public ACache cache;
    Bundle bundle;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
        setContentView(R.layout.main);
        initView();
        initAdapter();
        viewPagerOnClick();
    }
    private void initData() {
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        cache = CustomerApplication.getCache();
        bundle = getIntent().getBundleExtra("bundle");
    }
    private void initView() {
        skip = (Button) findViewById(R.id.skip);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        dot = (LinearLayout) findViewById(R.id.dot);
        skip.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                    Navigator.openUserLogin(GuidanceActivity.this, bundle);
                    finish();
            }
        });
    }
    private void initAdapter() {
        mPagerAdapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return pageview.size();
            }

            @Override
            public boolean isViewFromObject(View arg0, Object arg1) {
                // instantiateItem returns the page view itself as the key, so an identity
                // comparison is enough here.
                return arg0 == arg1;
            }

            @Override
            public void destroyItem(View container, int position, Object object) {
                ((ViewPager) container).removeView(pageview.get(position));
            }

            @Override
            public Object instantiateItem(View container, int position) {
                ((ViewPager) container).addView(pageview.get(position));
                    return pageview.get(position);
            }
        };
        viewPager.setAdapter(mPagerAdapter);
    }

    private void viewPagerOnClick() {
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // 高亮当前页对应的圆点，并重置相邻的圆点
                if (position > 0 && position < pageview.size() - 1) {
                    // For a middle page both neighbours are reset: moving to page 2 of 5 resets
                    // dots 1 and 3. Position 0 has only a right neighbour and the last page only a
                    // left one, so the other branches avoid indexing outside the dot row. dot
                    // needs a child for every page, since getChildAt returns null for an index
                    // with no child.
                    dot.getChildAt(position - 1).setBackgroundResource( R.drawable.dot_normal);
                    dot.getChildAt(position + 1).setBackgroundResource(R.drawable.dot_normal);
                } else if (position == 0) {
                    dot.getChildAt(position + 1).setBackgroundResource(R.drawable.dot_normal);
                } else {
                    dot.getChildAt(position - 1).setBackgroundResource(R.drawable.dot_normal);
                }
                dot.getChildAt(position).setBackgroundResource(R.drawable.dot_focused);
            }
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }
            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
    }
}
