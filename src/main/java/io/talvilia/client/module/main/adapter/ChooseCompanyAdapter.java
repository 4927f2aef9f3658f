/*
 * Lists OrganizationModel entries in an AdapterView, showing each company's name through
 * TextUtilTalvilia and its logo through Glide. The list given to the constructor is used directly,
 * and a null list gives zero rows. Rows are reused by keeping a ViewHolder in each view's tag.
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
import io.talvilia.client.model.OrganizationModel;
import io.talvilia.client.util.TextUtilTalvilia;

import java.util.ArrayList;
import java.util.List;

/**
 * 用来显示公司的Adapter
 */
public class ChooseCompanyAdapter extends BaseAdapter {

    /**
     * The empty default is overwritten by the constructor argument, which may be null.
     */
    private List<OrganizationModel> spaces = new ArrayList<>();
    private Activity activity;

    public ChooseCompanyAdapter(List<OrganizationModel> spaces, Activity activity) {
        this.spaces = spaces;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return spaces == null ? 0 : spaces.size();
    }

    @Override
    public OrganizationModel getItem(int position) {
        return spaces.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Holds the holder of the row most recently handled by getView; each call reassigns it before
     * use.
     */
    private ViewHolder viewHolder;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_choose_company, parent, false);
            viewHolder.companyName = (TextView) convertView.findViewById(R.id.company_name);
            viewHolder.companyType = (TextView) convertView.findViewById(R.id.company_type);
            viewHolder.icon=(ImageView)convertView.findViewById(R.id.icon);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        OrganizationModel organizationModel = getItem(position);
        // For a null entry nothing is set, so a reused row keeps the name and logo it last showed.
        if (organizationModel != null) {
            TextUtilTalvilia.setText(viewHolder.companyName, organizationModel.name);
            // The placeholder shows while the logo loads and also when the load fails.
            Glide.with(CustomerApplication.getContext())
                    .load(organizationModel.logo)
                    .placeholder(R.drawable.img_placeholder)
                    .error(R.drawable.img_placeholder)
                    .into(viewHolder.icon);
        }
        return convertView;
    }

    class ViewHolder {
        TextView companyName;
        TextView companyType;
        ImageView icon;
    }
}
