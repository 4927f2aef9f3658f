/*
 * Adds swipe-to-close to a BaseCompatActivity. It creates a SwipeBackHelper in onCreate after the
 * superclass and forwards onPostCreate to it.
 */
package io.talvilia.client.base.sliding.app;

import android.os.Bundle;
import android.view.View;

import io.talvilia.client.base.BaseCompatActivity;

/**
 * Base screen that the user can close by swiping from the left edge (see SwipeBackHelper).
 */
public class SwipeBackActivity extends BaseCompatActivity {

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
    public <T extends View> T findViewById(int id) {
        T v = super.findViewById(id);
        // Views the window lacks are looked up through the helper. The null check covers lookups
        // made during super.onCreate, before the helper exists.
        return (v == null && swipeBackHelper != null) ? (T) swipeBackHelper.findViewById(id) : v;
    }
}
