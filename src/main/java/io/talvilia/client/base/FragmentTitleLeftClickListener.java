/*
 * Click listener that passes each tap, with the tapped view, to onTitleTitleLeftClick on the
 * CustomerBaseFragment it holds.
 */
package io.talvilia.client.base;

import android.view.View;

class FragmentTitleLeftClickListener implements View.OnClickListener {
    final CustomerBaseFragment fragment;

    FragmentTitleLeftClickListener(CustomerBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onTitleTitleLeftClick(v);
    }
}
