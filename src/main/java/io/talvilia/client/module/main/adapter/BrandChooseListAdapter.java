/*
 * Shows LocationModel entries in a RecyclerView, one brand_choose_spaces_item row each, and
 * reports a tapped row to the BrandChooseInterface given to the constructor. The caller replaces
 * the whole list through updateList, which redraws every row; until then the list is empty. Each
 * bind loads the location's first image through Glide, or the placeholder when it has none, and
 * sets name and address.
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
import io.talvilia.client.bean.LocationModel;
import io.talvilia.client.view.img.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class BrandChooseListAdapter extends RecyclerView.Adapter<BrandChooseListAdapter.ViewHolder> {

    /**
     * Starts empty so binding works before updateList; updateList may set it to null, which
     * getItemCount reports as zero rows.
     */
    private List<LocationModel> locationModels = new ArrayList<>();

    private Activity activity;

    BrandChooseInterface brandChooseInterface;

    public BrandChooseListAdapter(Activity context, BrandChooseInterface brandChooseInterface) {
        this.activity = context;
        this.brandChooseInterface = brandChooseInterface;
    }

    /**
     * Keeps the caller's list itself, not a copy, so later edits to it appear only after another
     * notify call.
     */
    public void updateList(List<LocationModel> list) {
        locationModels = list;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(activity).inflate( R.layout.brand_choose_spaces_item, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(BrandChooseListAdapter.ViewHolder holder, int position) {
        // The model is captured by a fresh click listener on each bind, so a recycled holder
        // reports the item it now shows.
        final LocationModel model = locationModels.get(position);
        // Only images.get(0) is shown; a null or empty list loads the placeholder drawable
        // directly, replacing whatever the recycled view held.
        List<String> cover = model.images;
        if (cover != null && cover.size() > 0) {
            Glide.with(CustomerApplication.getContext())
                    .load(model.images.get(0))
                    .centerCrop()
                    .placeholder(R.drawable.img_placeholder)
                    .error(R.drawable.img_placeholder)
                    .into(holder.spacesImage);
        } else {
            Glide.with(CustomerApplication.getContext())
                    .load(R.drawable.img_placeholder)
                    .into(holder.spacesImage);
        }

        holder.locationName.setText(model.name);

        holder.address.setText(model.physical_address);

        holder.relative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null callback a tap does nothing.
                if (brandChooseInterface != null){
                    brandChooseInterface.onClicItemOrg(model);
                 }
            }
        });
    }

    @Override
    public int getItemCount() {
        return (locationModels == null) ? 0 : locationModels.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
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

    public interface BrandChooseInterface{
        void onClicItemOrg(LocationModel locationModel);
    }
}
