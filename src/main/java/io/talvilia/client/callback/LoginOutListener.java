/*
 * Two callbacks; ConfirmClickListener calls LoginOutdetemain before the logout dialog is
 * dismissed.
 */
package io.talvilia.client.callback;

public interface LoginOutListener {
    void loginOutCancel();
    void LoginOutdetemain();
}
