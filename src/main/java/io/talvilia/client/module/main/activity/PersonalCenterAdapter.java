/*
 * Adapts one page of a shared tool list to a grid, mapping each grid position to an index offset
 * by start; getItem and getItemId both use that absolute index.
 */
package io.talvilia.client.module.main.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import io.talvilia.client.R;
import io.talvilia.client.model.ToolModel;

import java.util.List;

/**
 * One grid page of the Mine tab's tools: the slice of pageSize tools that starts at page *
 * pageSize, each shown with its icon and name.
 */
public class PersonalCenterAdapter extends BaseAdapter {
    private final Context context;
    private final List<ToolModel> list;
    private final int start;
    private final int pageSize;

    public PersonalCenterAdapter(Context context, List<ToolModel> list, int page, int pageSize) {
        this.context = context;
        this.list = list;
        this.start = page * pageSize;
        this.pageSize = pageSize;
    }

    @Override
    public int getCount() {
        // E.g. with 10 tools and pageSize 8, page 0 shows 8, page 1 (start 8) shows 2, and page 2
        // (start 16) gives -6, which is clamped to 0.
        return Math.max(0, Math.min(pageSize, list.size() - start));
    }

    @Override
    public Object getItem(int position) {
        return list.get(start + position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the tool's index in the whole list, not its place on the page.
        return start + position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Views are reused, so the icon and name are set on every call.
            convertView = LayoutInflater.from(context).inflate(R.layout.scroll_grid_view_item, parent, false);
        }
        ToolModel tool = (ToolModel) getItem(position);
        ((ImageView) convertView.findViewById(R.id.img_icon)).setImageResource(tool.icon);
        ((TextView) convertView.findViewById(R.id.item_text1)).setText(tool.name);
        return convertView;
    }
}
