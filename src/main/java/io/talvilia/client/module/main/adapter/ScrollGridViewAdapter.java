/*
 * Fills a grid of app module cells, each an icon and a title, from a list of AppModulesModel.
 * getView reuses a recycled cell through the holder kept in its tag. It loads the model's own
 * image resource with Glide, or else looks one up by app_name in a fixed name-to-drawable table
 * built in the constructor. It then attaches a ModuleCellClickListener that holds this adapter and
 * the model.
 */
package io.talvilia.client.module.main.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import io.talvilia.client.R;
import io.talvilia.client.base.CustomerApplication;
import io.talvilia.client.model.AppModulesModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScrollGridViewAdapter extends BaseAdapter {

    private List<AppModulesModel> list;

    Activity activity;
    /**
     * Filled once by addIcom; some names, such as app.organization and app.my_team, share one
     * drawable.
     */
    private Map<String, Integer> iconMap = new HashMap<>();

    public ScrollGridViewAdapter(Activity activity, List<AppModulesModel> list) {

        this.list = list;
        this.activity = activity;

        addIcom();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the grid then asks for no cells.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids stay stable only while the list order does.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final AppModulesModel model = list.get(position);
        ViewHolder holder;
        // A new cell is inflated, its two views are found once, and its holder is stored in the
        // tag; a recycled cell gets its holder back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.scroll_grid_view_item, null);
            holder = new ViewHolder();
            holder.img_icon = (ImageView) convertView.findViewById(R.id.img_icon);
            holder.item_text1 = (TextView) convertView.findViewById(R.id.item_text1);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // A nonzero resources value is used as given; zero means none, so the icon comes from the
        // app_name table instead.
        if (model.resources != 0) {
            Glide.with(CustomerApplication.getContext())
                    .load(model.resources)
                    .placeholder(R.drawable.img_icon_placeholder)
                    .crossFade(1000)
                    .into(holder.img_icon);
        } else {
            Glide.with(CustomerApplication.getContext())
                    .load(iconMap.get(model.app_name))
                    .placeholder(R.drawable.img_icon_placeholder)
                    .crossFade(1000)
                    .into(holder.img_icon);
        }

        holder.item_text1.setText(model.title);
        // A new listener is set on every call, so a reused cell always clicks through to its
        // current model.
        convertView.setOnClickListener(new ModuleCellClickListener(this, model));


        return convertView;
    }

    /**
     * A key must match a model's app_name exactly for its icon to be found.
     */
    private void addIcom() {
        iconMap.put("app.more", R.drawable.icon_app_more);
        iconMap.put("app.meeting_reservation", R.drawable.icon_app_meeting_reservation);
        iconMap.put("app.activities", R.drawable.icon_app_activities);
        iconMap.put("app.desk_reservation", R.drawable.icon_app_desk_reservation);
        iconMap.put("app.doorlock", R.drawable.icon_app_doorlock);
        iconMap.put("app.news", R.drawable.icon_app_news);
        iconMap.put("app.repair", R.drawable.icon_app_pair);
        iconMap.put("app.faq", R.drawable.icon_app_faq);
        iconMap.put("app.service", R.drawable.icon_app_service);
        iconMap.put("app.custom_service", R.drawable.icon_app_custom_service);
        iconMap.put("app.shop", R.drawable.icon_app_shop);
        iconMap.put("app.community", R.drawable.icon_app_community);
        iconMap.put("app.visit_invite", R.drawable.icon_app_visit_invite);
        iconMap.put("app.visit_request", R.drawable.icon_app_visit_request);
        iconMap.put("app.wifi", R.drawable.icon_app_wifi);
        iconMap.put("app.organization", R.drawable.icon_app_organization);
        iconMap.put("app.my_team", R.drawable.icon_app_organization);
        iconMap.put("app.smart_locker", R.drawable.icon_app_smart_locker);
        iconMap.put("app.smart_plug", R.drawable.icon_app_smart_plug);
        iconMap.put("app.desk", R.drawable.icon_app_desk);
        iconMap.put("app.activity_room_reservation", R.drawable.icon_app_activity_reservation);
        iconMap.put("app.printing", R.drawable.icon_app_printing);
        iconMap.put("app.employee", R.drawable.icon_app_employees);
        iconMap.put("app.scan", R.drawable.icon_app_scan);
        iconMap.put("app.feedback", R.drawable.icon_app_feedback);
    }

    /**
     * Holds a cell's two views so that recycled cells skip findViewById.
     */
    class ViewHolder {
        ImageView img_icon;
        TextView item_text1;
    }
}
