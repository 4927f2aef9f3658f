package io.talvilia.client.module.main.adapter;

import android.view.View;

import io.talvilia.client.bean.MobclickManager;
import io.talvilia.client.model.AppModulesModel;
import io.talvilia.client.util.activityUtil.MainUtil;

/**
 * Handles a tap on a module grid cell.
 */
class ScrollGridViewAdapter$1 implements View.OnClickListener {
    final ScrollGridViewAdapter this$0;
    final AppModulesModel val$model;

    ScrollGridViewAdapter$1(ScrollGridViewAdapter this$0, AppModulesModel val$model) {
        this.this$0 = this$0;
        this.val$model = val$model;
    }

    @Override
    public void onClick(View view) {
        // Opens the module before the usage event is recorded.
        MainUtil.jumpFragment(this.this$0.activity, this.val$model);
        MobclickManager.moduleService(this.this$0.activity);
    }
}
