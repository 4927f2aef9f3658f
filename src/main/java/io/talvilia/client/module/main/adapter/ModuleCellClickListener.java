/*
 * Turns a tap on a module grid cell into a jump to that module's screen through MainUtil. It then
 * records a module-service usage event against the adapter's activity.
 */
package io.talvilia.client.module.main.adapter;

import android.view.View;

import io.talvilia.client.bean.MobclickManager;
import io.talvilia.client.model.AppModulesModel;
import io.talvilia.client.util.activityUtil.MainUtil;

/**
 * Handles a tap on a module grid cell.
 */
class ModuleCellClickListener implements View.OnClickListener {
    final ScrollGridViewAdapter adapter;
    final AppModulesModel model;

    ModuleCellClickListener(ScrollGridViewAdapter adapter, AppModulesModel model) {
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public void onClick(View view) {
        // Opens the module before the usage event is recorded.
        MainUtil.jumpFragment(this.adapter.activity, this.model);
        // This runs only after the jump call returns, so a jump that throws records no event.
        MobclickManager.moduleService(this.adapter.activity);
    }
}
