/*
 * Lists organizations in a RecyclerView and passes a tapped row's Organization to
 * OrganizationInterface. Each row shows the name, the industry name and a logo loaded with Glide.
 * updateList swaps in the caller's list and redraws every row.
 */
package io.talvilia.client.module.myTeam.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import io.talvilia.client.R;
import io.talvilia.client.bean.Organization;
import io.talvilia.client.module.myTeam.TeamInterface.OrganizationInterface;

import java.util.ArrayList;
import java.util.List;

public class OrganizationAdapter extends RecyclerView.Adapter<OrganizationAdapter.ViewHolder> {
    private Activity activity;
    private List<Organization> organizationList = new ArrayList<>();
    OrganizationInterface organizationInterface;

    public OrganizationAdapter(Activity activity, OrganizationInterface organizationInterface) {
        this.activity = activity;
        this.organizationInterface = organizationInterface;
    }

    public void updateList(List<Organization> organizationList) {
        // Keeps the caller's list itself rather than copying it; a null list gives a count of zero
        // through getItemCount.
        this.organizationList = organizationList;
        notifyDataSetChanged();
    }

    @Override
    public OrganizationAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.organizatio_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(OrganizationAdapter.ViewHolder holder, int position) {
        final Organization organization=organizationList.get(position);
        holder.tvFullName.setText(organization.getName());
        // Organizations without an industry leave the tag text as it was.
        if(organization.industry != null) {
            holder.tvTag.setText(organization.industry.getName());
        }
        // Glide shows the square placeholder until the logo loads and ties the request to the
        // activity's lifecycle.
        Glide.with(activity).load(organization.getLogo()).placeholder(R.drawable.img_placeholder_square).into(holder.logo);
        // The listener is replaced on each bind so it captures the organization at this position;
        // a null interface makes taps do nothing.
        holder.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(organizationInterface!=null){
                    organizationInterface.onClicItemOrg(organization);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return organizationList == null ? 0 : organizationList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout ll_item;
        ImageView logo;
        TextView tvFullName;
        TextView tvTag;

        /**
         * Looks up the row views once per holder, so onBindViewHolder only sets content.
         */
        public ViewHolder(View view) {
            super(view);
            ll_item = (RelativeLayout) view.findViewById(R.id.ll_item);
            tvFullName = (TextView) view.findViewById(R.id.tv_full_name);
            tvTag = (TextView) view.findViewById(R.id.tv_tag);
            logo=(ImageView)view.findViewById(R.id.logo);
        }
    }
}
