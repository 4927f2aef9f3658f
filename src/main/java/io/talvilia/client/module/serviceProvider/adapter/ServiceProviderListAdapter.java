/*
 * Shows service providers in a RecyclerView using the organizatio_item layout. Each row carries
 * the name, the one-line text and a Glide-loaded logo with a square placeholder. The list starts
 * empty and updateList swaps it as a whole, then redraws every row. A tap anywhere on a row's
 * ll_item layout passes that row's model to the ServiceProviderInterface given at construction,
 * when one was given.
 */
package io.talvilia.client.module.serviceProvider.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import io.talvilia.client.R;
import io.talvilia.client.base.CustomerApplication;
import io.talvilia.client.model.ServiceProviderModel;
import io.talvilia.client.view.img.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class ServiceProviderListAdapter extends RecyclerView.Adapter<ServiceProviderListAdapter.ViewHolder> {
    private List<ServiceProviderModel> organizationList = new ArrayList<>();

    private Context context;

    ServiceProviderInterface serviceProviderInterface;


    public ServiceProviderListAdapter(Context context, ServiceProviderInterface serviceProviderInterface) {
        this.context = context;
        this.serviceProviderInterface = serviceProviderInterface;
    }

    /**
     * Replaces the reference instead of copying it, and notifyDataSetChanged rebinds all rows. A
     * null list is accepted, since getItemCount treats it as zero rows.
     */
    public void updateList(List<ServiceProviderModel> organizationList) {
        this.organizationList = organizationList;
        notifyDataSetChanged();
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rowView = LayoutInflater.from(context).inflate(R.layout.organizatio_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(rowView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The model is final so the click listener below captures this row's provider. Each bind
        // sets a new listener, replacing the one left from the item the recycled holder showed
        // before.
        final ServiceProviderModel model = organizationList.get(position);

        holder.tvFullName.setText(model.name);
        holder.tvTag.setText(model.oneliner);
        Glide.with(CustomerApplication.getContext()).load(model.logo).placeholder(R.drawable.img_placeholder_square).into(holder.logo);

        holder.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no callback supplied, taps on a row do nothing.
                if (serviceProviderInterface != null) {
                    serviceProviderInterface.onClicItemOrg(model);
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return organizationList == null ? 0 : organizationList.size();
    }


    /**
     * Looks up the row views once when the holder is created, so binding only sets their content.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout ll_item;
        TextView tvFullName;
        TextView tvTag;
        RoundedImageView logo;

        public ViewHolder(View itemView) {
            super(itemView);

            ll_item = (RelativeLayout) itemView.findViewById(R.id.ll_item);
            tvFullName = ((TextView) itemView.findViewById(R.id.tv_full_name));
            tvTag = (TextView) itemView.findViewById(R.id.tv_tag);
            logo = ((RoundedImageView) itemView.findViewById(R.id.logo));

        }
    }

    /**
     * Receives the provider whose row was tapped.
     */
    public interface ServiceProviderInterface {
        void onClicItemOrg(ServiceProviderModel model);
    }
}
