/*
 * Cancel button handler that closes and clears the shared logout dialog without notifying anyone.
 */
package io.talvilia.client.dialog;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        LoginOutDialog.dismiss();
    }
}
