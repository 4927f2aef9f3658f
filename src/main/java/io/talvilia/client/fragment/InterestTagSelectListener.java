/*
 * Logs the set of selected tag positions each time the interest flow layout's selection changes.
 * It keeps no state and changes nothing on the fragment.
 */
package io.talvilia.client.fragment;

import android.util.Log;

import io.talvilia.client.view.TagFlowLayout;

import java.util.Set;

class InterestTagSelectListener implements TagFlowLayout.OnSelectListener {

    final InterestFragment fragment;

    InterestTagSelectListener(final InterestFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onSelected(Set<Integer> selectPosSet) {
        Log.e("-------------", selectPosSet.toString() + "");
    }
}
