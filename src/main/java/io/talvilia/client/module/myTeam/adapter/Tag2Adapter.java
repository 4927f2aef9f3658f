/*
 * Adapts a list of TagBean or String items to plain, non-choosable tag views. Through
 * SelectablePositions it reports which positions hold a chosen TagBean. The list is filled only
 * through onlyAddAll or clearAndAddAll.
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
import io.talvilia.client.view.flowTag.SelectablePositions;

import java.util.ArrayList;
import java.util.List;

public class Tag2Adapter<T> extends BaseAdapter implements SelectablePositions {

    private final List<T> mDataList;
    private final Context mContext;

    public Tag2Adapter(Context context) {
        this.mContext = context;
        this.mDataList = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new view is inflated on every call; convertView is not reused.
        View view = LayoutInflater.from(mContext).inflate(R.layout.flow_item_not_choose, null);
        TextView tvTag = (TextView) view.findViewById(R.id.tv_tag);
        T t = mDataList.get(position);
        // Items that are neither TagBean nor String keep the layout's default text.
        if (t instanceof TagBean) {
            tvTag.setText(((TagBean) t).getContent());
        } else if (t instanceof String) {
            tvTag.setText((String) t);
        }
        return view;
    }

    public void onlyAddAll(List<T> itemList) {
        mDataList.addAll(itemList);
        notifyDataSetChanged();
    }

    public void clearAndAddAll(List<T> itemList) {
        mDataList.clear();
        onlyAddAll(itemList);
    }

    @Override
    public boolean isSelectedPosition(int position) {
        // Only a TagBean's chosen flag can make a position selected; a String or any other type
        // always counts as not selected.
        T t = mDataList.get(position);
        if (t instanceof TagBean) {
            return ((TagBean) t).isChoose();
        }
        return false;
    }
}
