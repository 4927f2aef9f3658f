package io.talvilia.client.dialog;

import android.view.View;

/**
 * Selects the clicked position in the owning dialog and refreshes the adapter.
 */
class AdapterItemClickListener implements View.OnClickListener {
    final CustomerAdapter holder;
    final int position;

    AdapterItemClickListener(CustomerAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Selection happens before the refresh so that rebinding shows the newly selected row.
        this.holder.dialog.selectCustomer(this.position);
        this.holder.notifyDataSetChanged();
    }
}
