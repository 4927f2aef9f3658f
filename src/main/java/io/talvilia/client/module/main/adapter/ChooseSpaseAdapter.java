/*
 * Lists SpacesModel entries in an AdapterView with name and big logo, in one of two row layouts
 * chosen by the ismMembers flag given at construction. The flag never changes afterwards, so every
 * reused view already has the matching layout. A null list gives zero rows.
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
import io.talvilia.client.model.SpacesModel;
import io.talvilia.client.util.TextUtilTalvilia;

import java.util.ArrayList;
import java.util.List;

/**
 * 用来显示space的Adapter
 */
public class ChooseSpaseAdapter extends BaseAdapter {

    private List<SpacesModel> spaces = new ArrayList<>();

    /**
     * True selects item_choose_space_members, false item_choose_space; getView looks up space_name
     * and space_logo in either one.
     */
    private boolean  ismMembers;
    private Activity activity;

    public ChooseSpaseAdapter(List<SpacesModel> spaces, Activity activity, boolean ismMembers) {
        this.spaces = spaces;
        this.activity = activity;
        this.ismMembers=ismMembers;
    }

    @Override
    public int getCount() {
        return spaces == null ? 0 : spaces.size();
    }

    @Override
    public SpacesModel getItem(int position) {
        return spaces.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private ViewHolder viewHolder;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // The layout is chosen only when a new view is inflated; a reused convertView keeps
            // the layout it was made with.
            if (ismMembers){
                convertView = LayoutInflater.from(activity).inflate(R.layout.item_choose_space_members, parent, false);
            }else{
                convertView = LayoutInflater.from(activity).inflate(R.layout.item_choose_space, parent, false);
            }
            viewHolder.space_name = (TextView) convertView.findViewById(R.id.space_name);
            viewHolder.space_logo=(ImageView)convertView.findViewById(R.id.space_logo);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // For a null entry the logo is still reset to the placeholder, but the name text keeps its
        // previous value.
        SpacesModel spacesModel = getItem(position);
        if (spacesModel != null) {
            TextUtilTalvilia.setText(viewHolder.space_name, spacesModel.name);
            // Only an error drawable is given, used when big_logo fails to load.
            Glide.with(CustomerApplication.getContext())
                    .load(spacesModel.big_logo)
                    .error(R.drawable.icon_placeholder_space_logo)
                    .into(viewHolder.space_logo);
        }else{
            Glide.with(CustomerApplication.getContext())
                    .load(R.drawable.icon_placeholder_space_logo)
                    .error(R.drawable.icon_placeholder_space_logo)
                    .into(viewHolder.space_logo);
        }
        return convertView;
    }

    class ViewHolder {
        TextView space_name;
        ImageView space_logo;
    }
}
