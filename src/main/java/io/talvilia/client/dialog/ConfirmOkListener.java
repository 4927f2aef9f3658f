/*
 * Holds the listener, action and text captured when the confirm dialog is built, and on click
 * reports them before closing. A null listener only closes.
 */
package io.talvilia.client.dialog;

import android.view.View;

import io.talvilia.client.callback.CompletionListener;

final class ConfirmOkListener implements View.OnClickListener {
    final CompletionListener l;
    final int action;
    final String text;

    ConfirmOkListener(CompletionListener l, int action, String text) {
        this.l = l;
        this.action = action;
        this.text = text;
    }

    @Override
    public void onClick(View view) {
        // The listener runs while the dialog is still up, before dismiss clears it.
        if (l != null) l.complete(action, text);
        ConfirmDialogHelper.dismiss();
    }
}
