/*
 * Click listener that passes each tap to OnClikRight2Img on the BaseCompatActivity it holds,
 * without handing over the tapped view.
 */
package io.talvilia.client.base;

import android.view.View;

class ActivityRightImageClickListener implements View.OnClickListener {
    final BaseCompatActivity activity;

    ActivityRightImageClickListener(BaseCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.OnClikRight2Img();
    }
}
