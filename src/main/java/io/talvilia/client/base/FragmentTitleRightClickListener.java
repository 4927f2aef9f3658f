/*
 * Click listener that passes each tap, with the tapped view, to onTitleTitleRightClick on the
 * CustomerBaseFragment it holds.
 */
package io.talvilia.client.base;

import android.view.View;

class FragmentTitleRightClickListener implements View.OnClickListener {
    final CustomerBaseFragment fragment;

    FragmentTitleRightClickListener(CustomerBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onTitleTitleRightClick(v);
    }
}
