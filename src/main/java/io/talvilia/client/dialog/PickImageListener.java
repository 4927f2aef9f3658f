/*
 * Opens ImageSelectorActivity for a result with request code 2, then closes the photo menu.
 */
package io.talvilia.client.dialog;

import android.content.Intent;
import android.view.View;

import io.talvilia.client.module.Util.activity.ImageSelectorActivity;

class PickImageListener implements View.OnClickListener {
    final PhotoMenuPopup menu;

    PickImageListener(PhotoMenuPopup menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(View v) {
        // Reuses the activity's own Intent, so its extras go along to the selector; setClass
        // changes that object's target.
        Intent intent = menu.activity.getIntent();
        intent.setClass(menu.activity, ImageSelectorActivity.class);
        menu.activity.startActivityForResult(intent, 2);
        menu.dismiss();
    }
}
