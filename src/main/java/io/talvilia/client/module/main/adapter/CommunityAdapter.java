/*
 * Shows LocationModel entries as RecyclerView rows, each with a cover image and a name.
 * onCreateViewHolder inflates the row layout, and the holder binds its views through ButterKnife.
 * onBindViewHolder loads the first image with Glide, or the placeholder when there is none, and
 * attaches a CommunityRowClickListener that holds this adapter and the location. The list is kept
 * by reference, so later changes to it only show after a notify call.
 */
package io.talvilia.client.module.main.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import io.talvilia.client.R;
import io.talvilia.client.base.CustomerApplication;
import io.talvilia.client.bean.LocationModel;
import io.talvilia.client.view.img.RoundedImageView;

import java.util.List;

public class CommunityAdapter extends RecyclerView.Adapter<CommunityAdapter.ViewHolder> {

    private LayoutInflater mInflater;
    private List<LocationModel> mDatas;
    Activity activity;


    public CommunityAdapter(Activity activity, List<LocationModel> Datas) {

        this.mInflater = LayoutInflater.from(activity);
        this.activity = activity;
        this.mDatas = Datas;

    }

    @Override
    public int getItemCount() {
        // Datas must not be null, because the constructor stores it without a check.
        return mDatas.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.community_adapter_itme, parent, false);
        // viewType is passed in as the holder's position argument, which the holder does not use.
        return new ViewHolder(view,viewType);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final LocationModel location=mDatas.get(position);

        // Only the first image is shown; a null or empty list goes to the placeholder branch.
        if(location.images!=null&&location.images.size()>0){
            // With the application context, the load is tied to the app rather than to this
            // activity's lifecycle.
            Glide.with(CustomerApplication.getContext())
                    .load(location.images.get(0))
                    .centerCrop()
                    .crossFade(1000)
                    .placeholder(R.drawable.img_community_placeholder)
                    .error(R.drawable.img_community_placeholder)
                    .into(holder.roundedImage);
        }else{
            Glide.with(CustomerApplication.getContext())
                    .load(R.drawable.img_community_placeholder)
                    .crossFade(1000)
                    .centerCrop()
                    .into(holder.roundedImage);
        }

        holder.communityName.setText(location.name);
        // The listener is set only on the image view, and each rebind replaces the previous one.
        holder.image.setOnClickListener(new CommunityRowClickListener(this, location));
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rounded_image)
        RoundedImageView roundedImage;
        @BindView(R.id.community_name)
        TextView communityName;
        @BindView(R.id.image)
        ImageView image;

        public ViewHolder(View view,final int position) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }
}
