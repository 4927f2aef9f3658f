/*
 * Shows an onboarding pager of four fragments that share one SparkleMotion instance built on the
 * pager layout, with a row of indicator images below it. One indicator is created per fragment,
 * the first starts selected, and positionBefore remembers which one is selected so a page change
 * can deselect it and select the new one. On Android O and later the window is made translucent
 * through ActivityStateUtil.
 */
package io.talvilia.client.module.main.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ifttt.sparklemotion.SparkleMotion;
import com.ifttt.sparklemotion.SparkleViewPagerLayout;

import io.talvilia.client.R;
import io.talvilia.client.base.BaseCompatActivity;
import io.talvilia.client.helper.ActivityStateUtil;
import io.talvilia.client.module.main.fragment.GuidePageFragment0;
import io.talvilia.client.module.main.fragment.GuidePageFragment1;
import io.talvilia.client.module.main.fragment.GuidePageFragment2;
import io.talvilia.client.module.main.fragment.GuidePageFragment3;

import java.util.ArrayList;
import java.util.List;

public class GuidePageActivity extends BaseCompatActivity {
    @BindView(R.id.view_pager_layout)
    SparkleViewPagerLayout viewPagerLayout;
    @BindView(R.id.vp_gulid)
    ViewPager viewPager;
    @BindView(R.id.pointer)
    LinearLayout pointer;
    /**
     * Built once in onCreate; the adapter returns these same instances rather than creating new
     * fragments.
     */
    List<Fragment> fragments;
    List<ImageView> imageViews;
    /**
     * Index of the indicator currently selected; it stays within imageViews, which holds one entry
     * per fragment.
     */
    int positionBefore = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide_page);
        ButterKnife.bind(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ActivityStateUtil.setTranslucent(this);
        }

        SparkleMotion sparkleMotion = SparkleMotion
                .with(viewPagerLayout);
        fragments = new ArrayList<>();
        fragments.add(new GuidePageFragment0(sparkleMotion));
        fragments.add(new GuidePageFragment1(sparkleMotion));
        fragments.add(new GuidePageFragment2(sparkleMotion));
        fragments.add(new GuidePageFragment3(sparkleMotion));

        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                return fragments.get(i);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        imageViews = new ArrayList<>();
        for (int i = 0; i < fragments.size(); i++) {
            ImageView imageView = new ImageView(this);
            imageView.setImageResource(R.drawable.pointer_selector);
            // getDimension gives pixels as a float and the cast truncates; each indicator is dp_8
            // square with a dp_14 gap on its right.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.dp_8), (int) getResources().getDimension(R.dimen.dp_8));
            params.setMargins(0, 0, (int) getResources().getDimension(R.dimen.dp_14), 0);
            imageView.setLayoutParams(params);
            pointer.addView(imageView);
            imageViews.add(imageView);
        }
        // The size check guards the initial selection when no fragments were added.
        if (imageViews.size() > 0) {
            positionBefore = 0;
            imageViews.get(positionBefore).setSelected(true);
        }

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swiping from page 0 to 1 deselects indicator 0, selects indicator 1 and stores
                // 1, so exactly one indicator stays selected.
                imageViews.get(positionBefore).setSelected(false);
                imageViews.get(position).setSelected(true);
                positionBefore = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
