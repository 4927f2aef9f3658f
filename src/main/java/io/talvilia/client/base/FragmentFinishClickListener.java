/*
 * Click listener that finishes the activity hosting the CustomerBaseFragment it holds, so the
 * fragment must still be attached when tapped.
 */
package io.talvilia.client.base;

import android.view.View;

class FragmentFinishClickListener implements View.OnClickListener {
    final CustomerBaseFragment fragment;

    FragmentFinishClickListener(CustomerBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().finish();
    }
}
