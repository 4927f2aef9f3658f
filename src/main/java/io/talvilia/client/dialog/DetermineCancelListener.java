/*
 * Calls onCancel on the listener when one was given, then closes the determine prompt; a null
 * listener only closes it.
 */
package io.talvilia.client.dialog;

import android.view.View;

import io.talvilia.client.callback.CancelDetemainListener;

final class DetermineCancelListener implements View.OnClickListener {
    final CancelDetemainListener l;

    DetermineCancelListener(CancelDetemainListener l) {
        this.l = l;
    }

    @Override
    public void onClick(View view) {
        if (l != null) l.onCancel();
        DetermineDialogHelper.dismiss();
    }
}
