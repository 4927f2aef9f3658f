/*
 * Logs the text of the tapped tag and returns true to the TagFlowLayout.
 */
package io.talvilia.client.fragment;

import android.util.Log;
import android.view.View;

import io.talvilia.client.view.TagFlowLayout;

import org.apmem.tools.layouts.FlowLayout;

class SkillTagClickListener implements TagFlowLayout.OnTagClickListener {
    final SkillFragment fragment;

    SkillTagClickListener(SkillFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTagClick(View view, int position, FlowLayout parent) {
        // position indexes fragment.tags directly, so it must be a valid index into that array.
        Log.e("-------------", "" + fragment.tags[position]);
        return true;
    }
}
