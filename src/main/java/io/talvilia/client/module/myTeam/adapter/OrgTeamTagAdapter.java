/*
 * Shows a flat list of TagBean objects as tag views and reports taps to an optional
 * TagItemClickListener. The selected flag, fixed at construction, picks the choosable layout,
 * whose views mirror each tag's chosen flag, or a plain smaller layout. Items enter only through
 * onlyAddAll or clearAndAddAll, and both notify observers.
 */
package io.talvilia.client.module.myTeam.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import io.talvilia.client.R;
import io.talvilia.client.bean.TagBean;
import io.talvilia.client.callback.TagItemClickListener;
import io.talvilia.client.helper.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class OrgTeamTagAdapter extends BaseAdapter {
    /**
     * Holds the caller's TagBean objects themselves, so chosen flags changed elsewhere show on the
     * next redraw.
     */
    private final List<TagBean> mDataList = new ArrayList<>();
    private final Context mContext;
    private boolean selected; // 是否需要选择
    TagItemClickListener tagAdapterInterface;
    /**
     * Shared by all getView calls and only meaningful for the view being bound at that moment.
     */
    private ViewHolder viewHolder;

    public OrgTeamTagAdapter(Context mContext, boolean selected) {
        this.mContext = mContext;
        this.selected = selected;
    }

    public OrgTeamTagAdapter(Context mContext, boolean selected, TagItemClickListener tagItemClickListener) {
        this.mContext = mContext;
        this.selected = selected;
        this.tagAdapterInterface = tagItemClickListener;
    }

    @Override
    public int getCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public TagBean getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // The layout depends only on selected, which never changes after construction, so
            // every recycled view already has the right layout.
            if (selected) {
                view = LayoutInflater.from(mContext).inflate(R.layout.flow_item_can_choose, parent, false);
            } else {
                view = LayoutInflater.from(mContext).inflate(R.layout.flow_item_not_choose, parent, false);
            }
            viewHolder.tvTagName = (TextView) view.findViewById(R.id.tv_tag);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }
        final TagBean item = getItem(position);
        if (item != null) {
            viewHolder.tvTagName.setText(item.getContent());
            if (selected) {
                // Both branches set the selected state explicitly because a recycled view may
                // carry the state of another tag.
                if (item.isChoose()) {
                    viewHolder.tvTagName.setSelected(true);
                } else {
                    viewHolder.tvTagName.setSelected(false);
                }

            } else {
                // Padding of 7dp left and right and 2dp top and bottom, converted to pixels, with
                // 12sp text, makes the non-choosable tags smaller.
                viewHolder.tvTagName.setPadding(DensityUtil.dip2px(mContext, 7), DensityUtil.dip2px(mContext, 2), DensityUtil.dip2px(mContext, 7), DensityUtil.dip2px(mContext, 2));
                viewHolder.tvTagName.setTextSize(12);
            }
            // A new listener is set on each bind so that it captures this position's item; with no
            // listener given, taps do nothing.
            viewHolder.tvTagName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (tagAdapterInterface != null) {
                        tagAdapterInterface.onTagItemClicked(item);
                    }

                }
            });
        }
        return view;
    }

    public void onlyAddAll(List<TagBean> itemList) {
        mDataList.addAll(itemList);
        notifyDataSetChanged();
    }

    /**
     * Replaces the contents, whereas onlyAddAll appends to the end.
     */
    public void clearAndAddAll(List<TagBean> itemList) {
        mDataList.clear();
        onlyAddAll(itemList);
    }

    public class ViewHolder {
        private TextView tvTagName;
    }
}
