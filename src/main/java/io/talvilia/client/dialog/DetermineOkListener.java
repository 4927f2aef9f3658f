/*
 * Calls onDetemain on the listener when one was given, then closes the determine prompt either
 * way.
 */
package io.talvilia.client.dialog;

import android.view.View;

import io.talvilia.client.callback.CancelDetemainListener;

final class DetermineOkListener implements View.OnClickListener {
    final CancelDetemainListener l;

    DetermineOkListener(CancelDetemainListener l) {
        this.l = l;
    }

    @Override
    public void onClick(View view) {
        if (l != null) l.onDetemain();
        DetermineDialogHelper.dismiss();
    }
}
