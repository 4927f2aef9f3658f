/*
 * Logs the set of selected tag positions at error level whenever the TagFlowLayout selection
 * changes; nothing else reacts.
 */
package io.talvilia.client.fragment;

import android.util.Log;

import io.talvilia.client.view.TagFlowLayout;

import java.util.Set;

class SkillTagChangeListener implements TagFlowLayout.OnSelectListener {
    final SkillFragment fragment;

    SkillTagChangeListener(SkillFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSelected(Set<Integer> selectPosSet) {
        Log.e("-------------", selectPosSet.toString());
    }
}
