/*
 * Logs the tag text at the tapped position and returns true to report the tap as consumed. The
 * position must be a valid index into fragment.tags.
 */
package io.talvilia.client.fragment;

import android.util.Log;
import android.view.View;

import io.talvilia.client.view.TagFlowLayout;

import org.apmem.tools.layouts.FlowLayout;

class InterestTagClickListener implements TagFlowLayout.OnTagClickListener {


    final InterestFragment fragment;

    InterestTagClickListener(final InterestFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public boolean onTagClick(View view, int position, FlowLayout parent) {
        Log.e("-------------", fragment.tags[position] + "");
        return true;
    }
}
