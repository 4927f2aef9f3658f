/*
 * Click listener that passes each tap to cliclNoResouresFrefresh on the CustomerBaseFragment it
 * holds, without handing over the tapped view.
 */
package io.talvilia.client.base;

import android.view.View;

class FragmentNoResourceRefreshListener implements View.OnClickListener {
    final CustomerBaseFragment fragment;

    FragmentNoResourceRefreshListener(CustomerBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.cliclNoResouresFrefresh();
    }
}
