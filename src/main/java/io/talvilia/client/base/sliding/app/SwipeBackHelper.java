/*
 * Wraps an activity's content in a swipe-back layout. initSwipeBack makes the window transparent,
 * inflates the layout and wires a listener, and onPostCreate then attaches that layout to the
 * activity. The two calls must come in that order, since onPostCreate uses the layout that
 * initSwipeBack creates.
 */
package io.talvilia.client.base.sliding.app;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;

import io.talvilia.client.R;
import io.talvilia.client.base.sliding.SwipeBackLayout;

public class SwipeBackHelper {

    private SwipeBackLayout swipeBackLayout;

    Activity activity;


    public SwipeBackHelper(Activity activity){
        this.activity = activity;
    }

    /**
     * 根据布局文件中的设置进行创建
     */
    @SuppressLint("InflateParams")
    public void initSwipeBack() {
        // Clearing both the window and the decor backgrounds, with a colour of 0, lets whatever
        // lies beneath show through while the layout is dragged aside.
        activity.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        activity.getWindow().getDecorView().setBackgroundDrawable(null);
        // Inflated with no parent because attachToActivity places it later.
        swipeBackLayout = (SwipeBackLayout) LayoutInflater.from(activity).inflate(R.layout.swipeback_layout, null);
        swipeBackLayout.setPanelListener(new SwipeListener(this));
    }

    public void onPostCreate(){
        swipeBackLayout.attachToActivity(activity);
    }


    /**
     * Returns null until initSwipeBack has run.
     */
    public View findViewById(int id) {
        if (swipeBackLayout != null) {
            return swipeBackLayout.findViewById(id);
        }
        return null;
    }

    public SwipeBackLayout getSwipeBackLayout(){
        return swipeBackLayout;
    }

}
