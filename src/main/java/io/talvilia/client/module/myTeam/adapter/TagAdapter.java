/*
 * Inflates a new flow_item_can_choose row for every position and labels it with the item's text.
 */
package io.talvilia.client.module.myTeam.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.talvilia.client.R;
import io.talvilia.client.bean.TagBean;

/**
 * Tag2Adapter for pickable tags: rows use the choosable layout; the layout marks chosen tags.
 */
public class TagAdapter<T> extends Tag2Adapter<T> {
    private final Context context;

    public TagAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is not reused, so no view state from another tag carries over; every call
        // inflates a new row.
        View view = LayoutInflater.from(context).inflate(R.layout.flow_item_can_choose, parent, false);
        Object item = getItem(position);
        ((TextView) view.findViewById(R.id.tv_tag)).setText(item instanceof TagBean ? ((TagBean) item).getContent() : String.valueOf(item));
        return view;
    }
}
