/*
 * Click listener that passes each tap to cliclNoResouresFrefresh on the BaseCompatActivity it
 * holds, without handing over the tapped view.
 */
package io.talvilia.client.base;

import android.view.View;

class ActivityNoResourceRefreshListener implements View.OnClickListener {
    final BaseCompatActivity activity;

    ActivityNoResourceRefreshListener(BaseCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.cliclNoResouresFrefresh();
    }
}
