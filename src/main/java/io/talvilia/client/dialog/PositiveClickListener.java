/*
 * Use button handler. It reports the selected customer when both a listener and a selection exist,
 * then always dismisses, so an empty list simply closes the dialog.
 */
package io.talvilia.client.dialog;

import android.view.View;

class PositiveClickListener implements View.OnClickListener {
    final PaymentOptionsDialog dialog;

    PositiveClickListener(PaymentOptionsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.listener != null && dialog.selectedCustomer!= null){
            dialog.listener.setOnPositiveListener(dialog.selectedCustomer);
        }
        dialog.dismiss();
    }
}
