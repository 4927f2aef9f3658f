/*
 * Click listener that passes each tap, with the tapped view, to onTitleTitleLeftClick on the
 * BaseCompatActivity it holds.
 */
package io.talvilia.client.base;

import android.view.View;

class ActivityTitleLeftBackListener implements View.OnClickListener {
    final BaseCompatActivity activity;

    ActivityTitleLeftBackListener(BaseCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onTitleTitleLeftClick(v);
    }
}
