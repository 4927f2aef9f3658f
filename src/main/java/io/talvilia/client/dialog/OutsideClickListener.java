/*
 * Set on the rl_dialog layout of the logout dialog, so a tap there dismisses it.
 */
package io.talvilia.client.dialog;

import android.view.View;

final class OutsideClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        LoginOutDialog.dismiss();
    }
}
