/*
 * Closes the shared ask prompt when its outer layout is clicked.
 */
package io.talvilia.client.dialog;

import android.view.View;

final class AskDismissListener implements View.OnClickListener {

    @Override
    public void onClick(View view) {
        AskDialogHelper.dismiss();
    }
}
