/*
 * Closes the photo menu when a touch is released above its button panel, and consumes every touch
 * event on the content view.
 */
package io.talvilia.client.dialog;

import android.view.MotionEvent;
import android.view.View;

import io.talvilia.client.R;

class OutsideTouchListener implements View.OnTouchListener {
    final PhotoMenuPopup menu;

    OutsideTouchListener(PhotoMenuPopup menu) {
        this.menu = menu;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int height = menu.contentView.findViewById(R.id.pop_layout).getTop();
        int y = (int) event.getY();
        // Only a release counts; with the panel top at 400, a release at y 250 closes the menu and
        // one at 500 does not.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (y < height) {
                menu.dismiss();
            }
        }
        return true;
    }
}
