/*
 * Click listener that passes each tap, with the tapped view, to onTitleTitleRightClick on the
 * BaseCompatActivity it holds.
 */
package io.talvilia.client.base;

import android.view.View;

class ActivityTitleRightClickListener implements View.OnClickListener {
    final BaseCompatActivity activity;

    ActivityTitleRightClickListener(BaseCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onTitleTitleRightClick(v);
    }
}
