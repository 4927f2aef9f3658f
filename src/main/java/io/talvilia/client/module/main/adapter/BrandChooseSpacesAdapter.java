/*
 * Shows SpacesModel entries in a RecyclerView with the same row layout as the location list, and
 * opens the branch choice screen for a tapped space. The list is taken once in the constructor and
 * never replaced; a null list gives zero rows. Each row loads the space's big_logo through Glide
 * with a square placeholder and sets its name and address.
 */
package io.talvilia.client.module.main.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import io.talvilia.client.R;
import io.talvilia.client.base.CustomerApplication;
import io.talvilia.client.model.SpacesModel;
import io.talvilia.client.navigation.Navigator;
import io.talvilia.client.view.img.RoundedImageView;

import java.util.List;

public class BrandChooseSpacesAdapter extends RecyclerView.Adapter<BrandChooseSpacesAdapter.ViewHolder> {

    /**
     * Made once from the activity and reused for every row.
     */
    private LayoutInflater mInflater;

    private List<SpacesModel> mDatas;

    Activity activity;

    @Override
    public int getItemCount() {
        return (mDatas == null) ? 0 : mDatas.size();
    }

    public BrandChooseSpacesAdapter(Activity context, List<SpacesModel> mDatas) {
        mInflater = LayoutInflater.from(context);
        this.activity = context;
        this.mDatas = mDatas;
    }

    @Override
    public BrandChooseSpacesAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = mInflater.inflate(R.layout.brand_choose_spaces_item, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(BrandChooseSpacesAdapter.ViewHolder holder, int position) {
        // The square drawable shows while the logo loads and again if the load fails.
        final SpacesModel model = mDatas.get(position);
        Glide.with(CustomerApplication.getContext())
                .load(model.big_logo)
                .placeholder(R.drawable.img_placeholder_square)
                .error(R.drawable.img_placeholder_square)
                .into(holder.spacesImage);

        holder.locationName.setText(model.name);

        holder.address.setText(model.physical_address);

        holder.relative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The space id goes in the first slot with empty strings in the other two;
                // BusinessCircleAdapter instead fills only the second slot, with a city id.
                Navigator.openBranchChooseList(activity, model.id, "", "");
            }
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.relative)
        RelativeLayout relative;

        @BindView(R.id.spaces_image)
        RoundedImageView spacesImage;

        @BindView(R.id.location_name)
        TextView locationName;

        @BindView(R.id.address)
        TextView address;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
