/*
 * Returns false for every key, so the loading dialog's default handling, such as closing on back,
 * stays in effect.
 */
package io.talvilia.client.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class LoadingBackKeyListener implements DialogInterface.OnKeyListener {
    @Override
    public boolean onKey(DialogInterface dialog,
                         int keyCode, KeyEvent event) {
        return false;
    }
}
