/*
 * A preference screen that gets swipe-back behaviour by creating its helper in onCreate and
 * attaching the layout in onPostCreate.
 */
package io.talvilia.client.base.sliding.app;

import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.view.View;

public class SwipeBackPreferenceActivity extends PreferenceActivity {

    private SwipeBackHelper swipeBackHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        swipeBackHelper = new SwipeBackHelper(this);
        swipeBackHelper.initSwipeBack();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        swipeBackHelper.onPostCreate();
    }

    @Override
    public View findViewById(int id) {
        View v = super.findViewById(id);
        // When the normal lookup finds nothing, the view is searched for in the swipe layout; the
        // null check covers calls that arrive before onCreate has built the helper.
        return (v == null && swipeBackHelper != null) ? swipeBackHelper.findViewById(id) : v;
    }


}
