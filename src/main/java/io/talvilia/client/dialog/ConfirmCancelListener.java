/*
 * Closes the confirm prompt without calling any listener, unlike OK.
 */
package io.talvilia.client.dialog;

import android.view.View;

final class ConfirmCancelListener implements View.OnClickListener {

    @Override
    public void onClick(View view) {
        ConfirmDialogHelper.dismiss();
    }
}
