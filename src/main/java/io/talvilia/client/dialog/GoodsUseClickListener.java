/*
 * Forwards a use-button click to the dialog's callback with the clicked view, the dish and its
 * index; without a callback the click does nothing.
 */
package io.talvilia.client.dialog;

import android.view.View;

class GoodsUseClickListener implements View.OnClickListener {
    final GoodsDetailsDialog dialog;

    GoodsUseClickListener(GoodsDetailsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v)  {
        if (dialog.callback != null) {
            dialog.callback.setOnPositiveListener(v, dialog.dish, dialog.dishIndex);
        }
    }
}
