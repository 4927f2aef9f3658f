/*
 * Turns each string given to the TagAdapter base into a TextView inflated from text_item, for
 * display in a FlowLayout of skill tags owned by SkillFragment.
 */
package io.talvilia.client.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import io.talvilia.client.R;
import io.talvilia.client.view.TagAdapter;

import org.apmem.tools.layouts.FlowLayout;

class SkillTagAdapter extends TagAdapter {

    final SkillFragment skillFragment;
    final LayoutInflater inflater;

    SkillTagAdapter(SkillFragment skillFragment, String[] strings, LayoutInflater context) {
        super(strings);
        this.skillFragment = skillFragment;
        this.inflater = context;
    }

    @Override
    public View getView(FlowLayout parent, int position, Object data) {
        // The base passes data as Object, and the cast assumes every item came from the String
        // array given to the constructor.
        return this.createView(parent, position, (String) data);
    }

    public View createView(FlowLayout flowLayout, int position, String data) {
        // Layout params come from the fragment's mFlowLayout rather than the flowLayout argument.
        // attachToRoot false returns the view unattached so the FlowLayout can add it.
        TextView view = (TextView) this.inflater.inflate(R.layout.text_item, this.skillFragment.mFlowLayout, false);
        view.setText(data);
        return view;
    }
}
