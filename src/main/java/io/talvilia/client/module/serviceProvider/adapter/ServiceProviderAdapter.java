/*
 * Feeds rows of the service_provider_item layout to a list view, one per service-provider model,
 * and reuses inflated rows through a Holder stored as each row's tag. Each row shows the full name
 * and the one-line text. It loads the logo twice with Glide, once plain with an error image and
 * once through CircleTransform with a round placeholder. It also fills a tag flow layout with the
 * distinct, non-empty category names of that provider's services. The constructor keeps the given
 * list reference as is, so later changes to that list appear when the rows are drawn again.
 */
package io.talvilia.client.module.serviceProvider.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import io.talvilia.client.R;
import io.talvilia.client.base.CustomerApplication;
import io.talvilia.client.bean.CircleTransform;
import io.talvilia.client.model.ServiceProviderModel;
import io.talvilia.client.view.TagAdapter;
import io.talvilia.client.view.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import org.apmem.tools.layouts.FlowLayout;

public class ServiceProviderAdapter extends BaseAdapter {
    private List<ServiceProviderModel> mServiceProviders;
    Holder holder = null;
    Context mContext;

    public ServiceProviderAdapter(Context mContext, List<ServiceProviderModel> mServiceProviders) {
        this.mContext = mContext;
        this.mServiceProviders = mServiceProviders;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the list view shows nothing instead of failing.
        return mServiceProviders == null ? 0 : mServiceProviders.size();
    }

    @Override
    public Object getItem(int position) {
        return mServiceProviders.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the row position, so it follows the slot and not the provider shown in it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ServiceProviderModel model = mServiceProviders.get(position);
        // On first use this inflates a row and caches its child views in a Holder on the tag. A
        // recycled row reads that Holder back, which skips the findViewById lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.service_provider_item, null);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        holder.tvFullName.setText(model.full_name);
        holder.oneliner.setText(model.oneliner);
        Glide.with(CustomerApplication.getContext()).load(model.logo).error(R.drawable.img_placeholder).into(holder.logo);
        Glide.with(CustomerApplication.getContext()).load(model.logo).transform(new CircleTransform(CustomerApplication.getContext())).placeholder(R.drawable.placeholder_round).into(holder.imageLogo);
        // Builds the tag list fresh for each bind. Category names keep their first-seen order,
        // null or empty names are dropped, and repeats are skipped by contains. For example,
        // categories "A", "", "B", "A" give ["A", "B"].
        listStr = new ArrayList<>();
        List<ServiceProviderModel.ServicesModel> services = model.services;
        if (services != null) {
            for (int k = 0; k < services.size(); k++) {
                if (!TextUtils.isEmpty(services.get(k).category_name)) {
                    if (!listStr.contains(services.get(k).category_name)) {
                        listStr.add(services.get(k).category_name);
                    }
                }
            }
        }
        // Each bind installs a new TagAdapter. Its getView inflates one flow_item TextView per
        // tag, passing the flow layout only for layout params (attach is false).
        holder.idFlowLayout.setAdapter(new TagAdapter(listStr) {
            @Override
            public View getView(FlowLayout parent, int position, Object o) {
                TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.flow_item,
                        holder.idFlowLayout, false);
                tv.setText((listStr.get(position)).toString());
                return tv;

            }
        });
        return convertView;
    }


    /**
     * Holds the tag list built by the latest getView call; the anonymous TagAdapter reads this
     * field when it creates its tag views.
     */
    List<String> listStr;

    /**
     * Caches the five child views of one row, so a rebind only sets their content.
     */
    class Holder {

        TextView tvFullName;
        TextView oneliner;
        ImageView logo;
        ImageView imageLogo;
        TagFlowLayout idFlowLayout;

        public Holder(View view) {
            tvFullName = ((TextView) view.findViewById(R.id.tv_full_name));
            oneliner = (TextView) view.findViewById(R.id.oneliner);
            logo = ((ImageView) view.findViewById(R.id.logo));
            imageLogo = ((ImageView) view.findViewById(R.id.image_logo));
            idFlowLayout = ((TagFlowLayout) view.findViewById(R.id.id_flowlayout));

        }
    }


}
