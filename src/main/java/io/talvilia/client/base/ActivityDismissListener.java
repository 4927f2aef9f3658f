/*
 * Click listener that closes the BaseCompatActivity it holds, by calling finish() on it whenever
 * the attached view is tapped.
 */
package io.talvilia.client.base;

import android.view.View;

class ActivityDismissListener implements View.OnClickListener {
    final BaseCompatActivity activity;

    ActivityDismissListener(BaseCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
