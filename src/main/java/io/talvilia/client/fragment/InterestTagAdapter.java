/*
 * Supplies the interest fragment's tag flow layout with one TextView per tag string, inflated from
 * the text_item layout.
 */
package io.talvilia.client.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import io.talvilia.client.R;
import io.talvilia.client.view.TagAdapter;

import org.apmem.tools.layouts.FlowLayout;

class InterestTagAdapter extends TagAdapter {
    final InterestFragment fragment;

    final LayoutInflater inflater;

    InterestTagAdapter(final InterestFragment fragment, final String[] datas,final LayoutInflater inflater) {
        super(datas);
        this.fragment =fragment;
        this.inflater = inflater;
    }

    @Override
    public View getView(FlowLayout parent, int position, Object o) {
        return createTagView(parent,position, (String) o);
    }

    public View createTagView(FlowLayout layout, int position, String string) {

        // Inflates against fragment.mFlowLayout rather than the parent argument. Because
        // attachToRoot is false, the layout params come from that container, but the returned view
        // is not yet added to any parent.
        TextView view = (TextView) inflater.inflate(R.layout.text_item, fragment.mFlowLayout, false);
        view.setText(string);
        return view;
    }
}
