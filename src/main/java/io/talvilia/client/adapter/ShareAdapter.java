/*
 * Lists a fixed set of share targets, pairing each label with the icon at the same index. getCount
 * follows the labels array, so labels and icons must stay equal in length and order. getView sets
 * both for the given position on an inflated or recycled share_item view.
 */
package io.talvilia.client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import io.talvilia.client.R;
import io.talvilia.client.base.CustomerApplication;

public class ShareAdapter extends BaseAdapter {
    /**
     * Static, so the strings are resolved once when the class loads, not once per adapter.
     */
    private static String[] labels = {CustomerApplication.getString2(R.string.wechat), CustomerApplication.getString2(R.string.circle_of_friend), CustomerApplication.getString2(R.string.SMS)};
    private int[] icons = {R.drawable.umeng_socialize_wechat, R.drawable.umeng_socialize_wxcircle, R.drawable.icon_common_message};
    private LayoutInflater inflater;

    public ShareAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return labels.length;
    }

    /**
     * Rows carry no data object; callers identify the chosen target by position alone.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.share_item, null);
        }

        // Views are looked up on every call because no holder is cached.
        ImageView iconView = (ImageView) convertView.findViewById(R.id.share_icon);
        TextView titleView = (TextView) convertView.findViewById(R.id.share_title);
        iconView.setImageResource(icons[position]);
        titleView.setText(labels[position]);

        return convertView;
    }
}
