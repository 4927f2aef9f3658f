package io.talvilia.client.dialog;

import android.widget.BaseAdapter;

/**
 * Base of PaymentOptionsDialog's customer list adapter: the dialog whose selection a row tap
 * changes (see AdapterItemClickListener).
 */
abstract class CustomerAdapter extends BaseAdapter {
    /**
     * Exposed to subclasses so that a row tap can change the dialog's selection.
     */
    final PaymentOptionsDialog dialog;

    CustomerAdapter(PaymentOptionsDialog dialog) {
        this.dialog = dialog;
    }
}
