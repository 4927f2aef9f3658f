/*
 * Consumes no key event, so back and other keys keep the ask dialog's default handling.
 */
package io.talvilia.client.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class DialogBackKeyListener implements DialogInterface.OnKeyListener {
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return false;
    }
}
