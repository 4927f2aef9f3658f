/*
 * Closes the photo menu popup when its cancel button is clicked, without starting anything.
 */
package io.talvilia.client.dialog;

import android.view.View;

class PhotoMenuCancelListener implements View.OnClickListener {
    final PhotoMenuPopup menu;

    PhotoMenuCancelListener(PhotoMenuPopup menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(View v) {
        menu.dismiss();
    }
}
