/*
 * Shows one page of a shared category list in a grid by offsetting every position by page times
 * pageSize. This lets each pager page have its own adapter over the same list.
 */
package io.talvilia.client.module.serviceProvider.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import io.talvilia.client.R;
import io.talvilia.client.model.CitiesModel;

import java.util.List;

/**
 * One page of service categories: the items from page * pageSize, at most pageSize of them.
 */
public class ClassificationGridViewAdapter extends BaseAdapter {
    private final Context context;
    private final List<CitiesModel> categories;
    private final int page;
    private final int pageSize;

    public ClassificationGridViewAdapter(Context context, List<CitiesModel> categories, int page, int pageSize) {
        this.context = context;
        this.categories = categories;
        this.page = page;
        this.pageSize = pageSize;
    }

    @Override
    public int getCount() {
        // Counts the rows left from this page's start, capped at pageSize and floored at 0. With
        // 11 categories and pageSize 8, page 0 shows 8, page 1 shows 3 and page 2 shows 0, since
        // 11 - 16 is -5.
        return Math.max(0, Math.min(pageSize, categories.size() - page * pageSize));
    }

    @Override
    public Object getItem(int position) {
        return categories.get(page * pageSize + position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are absolute indexes into the whole list, so they stay unique across pages.
        return page * pageSize + position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.classification_item, parent, false);
        }
        ((TextView) view.findViewById(R.id.name)).setText(((CitiesModel) getItem(position)).name);
        return view;
    }
}
