/*
 * Close button handler that dismisses and clears the shared door-opening error dialog.
 */
package io.talvilia.client.dialog;

import android.view.View;

final class ShutDownClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        OpenDoorErrorDialog.dismiss();
    }
}
