/*
 * Closes the confirm prompt when its outer layout is clicked.
 */
package io.talvilia.client.dialog;

import android.view.View;

final class ConfirmDismissListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        ConfirmDialogHelper.dismiss();
    }
}
