/*
 * Click listener that passes each tap, with the tapped view, to onTitleTitleLeftClick on the
 * BaseCompatActivity it holds.
 */
package io.talvilia.client.base;

import android.view.View;

class ActivityTitleLeftExitListener implements View.OnClickListener {
    final BaseCompatActivity activity;

    ActivityTitleLeftExitListener(BaseCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onTitleTitleLeftClick(v);
    }
}
