/*
 * Shows each app module from the stored home data in a grid and opens the one tapped. onCreate
 * copies homeModel.apps from the session into cachedAllApps and gives that same list to the grid
 * adapter. A click passes the item at the clicked position to MainUtil.jumpFragment and then calls
 * MobclickManager.moduleService.
 */
package io.talvilia.client.module.main.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.talvilia.client.R;
import io.talvilia.client.base.sliding.app.SwipeBackActivity;
import io.talvilia.client.bean.MobclickManager;
import io.talvilia.client.model.AppModulesModel;
import io.talvilia.client.model.HomeModel;
import io.talvilia.client.module.main.adapter.ScrollGridViewAdapter;
import io.talvilia.client.navigation.SessionStore;
import io.talvilia.client.util.activityUtil.MainUtil;
import io.talvilia.client.view.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

public class MoreFunctionsActivity extends SwipeBackActivity {
    @BindView(R.id.toolbar)
    RelativeLayout toolbar;
    @BindView(R.id.member_apps)
    NoScrollGridView memberApps;

    /**
     * The adapter and the click listener share this one list, so a click position indexes the item
     * the grid shows. It stays empty, giving an empty grid, when the session holds no home model.
     */
    List<AppModulesModel> cachedAllApps = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.more_functions_activity);
        ButterKnife.bind(this);
        initTitleAndBack(toolbar, R.string.more_more);
        HomeModel homeModel = SessionStore.getHomeModel();
        if (null != homeModel) {
            cachedAllApps.addAll(homeModel.apps);
        }
        ScrollGridViewAdapter adapter = new ScrollGridViewAdapter(this, cachedAllApps);
        memberApps.setAdapter(adapter);
        memberApps.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MainUtil.jumpFragment(MoreFunctionsActivity.this, cachedAllApps.get(position));
                MobclickManager.moduleService(MoreFunctionsActivity.this);
            }
        });
    }
}
