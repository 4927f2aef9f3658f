/*
 * Confirm button handler for LoginOutDialog. It calls the listener when one was supplied and then
 * dismisses, so the callback runs while the dialog is still showing.
 */
package io.talvilia.client.dialog;

import android.view.View;

import io.talvilia.client.callback.LoginOutListener;

final class ConfirmClickListener implements View.OnClickListener {
    final LoginOutListener listener;

    ConfirmClickListener(LoginOutListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if(listener!= null) {
            listener.LoginOutdetemain();
        }
        LoginOutDialog.dismiss();
    }
}
