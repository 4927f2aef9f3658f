/*
 * Reports the confirm choice through LoginOutdetemain when a listener exists, then closes the ask
 * prompt either way.
 */
package io.talvilia.client.dialog;

import android.view.View;

import io.talvilia.client.callback.LoginOutListener;

final class LoginOutConfirmListener implements View.OnClickListener {
    final LoginOutListener l;

    LoginOutConfirmListener(LoginOutListener l) {
        this.l = l;
    }

    @Override
    public void onClick(View view) {
        if (l != null) l.LoginOutdetemain();
        AskDialogHelper.dismiss();
    }
}
