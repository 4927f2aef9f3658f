/*
 * Shows the cached branch locations as a vertical RecyclerView list whose rows each carry an
 * image, a name and an address, and tapping any row closes the hosting activity. onCreateView
 * binds the views, reads the list stored under "locations_list", sets up the toolbar and then
 * attaches an inner adapter. That adapter reads the branches field directly. Each view holder
 * receives its LocationModel from the adapter and renders it in bindData.
 */
package io.talvilia.client.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import io.talvilia.client.R;
import io.talvilia.client.base.CustomerApplication;
import io.talvilia.client.base.CustomerBaseFragment;
import io.talvilia.client.bean.LocationModel;

import java.util.List;

public class SelectBranchFragment  extends CustomerBaseFragment {
    @BindView(R.id.toolbar)
    RelativeLayout toolbar;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    /**
     * Null when nothing is cached under the key, and the adapter then reports zero rows instead of
     * failing.
     */
    private List<LocationModel> branches;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.select_branch_fragment, container, false);
        ButterKnife.bind(this, view);
        // cache comes from CustomerBaseFragment. The list is read once per view creation, so later
        // cache changes show only after the view is rebuilt.
        branches = cache.getAsList(getActivity(), "locations_list");
        initToolbar();
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        SelectBranchAdapter recyclerAdapter = new SelectBranchAdapter();
        recyclerview.setAdapter(recyclerAdapter);
        return view;
    }

    @Override
    public void initToolbar() {
        initTitleAndBack(toolbar, CustomerApplication.getString2(R.string.choose_shop));
    }


    class SelectBranchViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        @BindView(R.id.spaces_img)
        ImageView spaces_img;
        @BindView(R.id.spaces_name)
        TextView spacesName;
        @BindView(R.id.spaces_address)
        TextView spacesAddress;
        /**
         * Assigned by onBindViewHolder just before bindData, which reads it without a null check.
         */
        public LocationModel location;

        public SelectBranchViewHolder(View itemView) {
            super(itemView);
            // The listener is set on the whole row, so a tap anywhere in it counts.
            itemView.setOnClickListener(this);
            ButterKnife.bind(this, itemView);
        }

        public void bindData() {
            spacesName.setText(location.name);
            spacesAddress.setText(location.physical_address);
            // Loading through the application context ties the request to the app rather than this
            // activity, and centerCrop scales the image to fill the view.
            Glide.with(getActivity().getApplicationContext()).load(location.image).centerCrop().into(spaces_img);
        }

        @Override
        public void onClick(View v) {
         // The tapped location is not passed back. The click only finishes the activity.
         getActivity().finish();
        }
    }

    class SelectBranchAdapter extends RecyclerView.Adapter<SelectBranchViewHolder> {

        @Override
        public SelectBranchViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            // Inflated with attachToRoot false, because RecyclerView attaches the row itself.
            View view = getLayoutInflater(null).inflate(R.layout.choose_spaces_item, viewGroup, false);
            SelectBranchViewHolder viewHolder = new SelectBranchViewHolder(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(SelectBranchViewHolder selectBranchViewHolder, int position) {
            // With a null list the holder is left unbound, which matches getItemCount returning 0
            // in that case.
            if (branches != null) {
                selectBranchViewHolder.location = branches.get(position);
                selectBranchViewHolder.bindData();
            }
        }

        @Override
        public int getItemCount() {
            return branches == null ? 0 : branches.size();
        }
    }
}
