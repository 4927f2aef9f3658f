/*
 * Lists LocationModel entries as recommended-space rows. Each row shows an image, the space name
 * in a per-row accent color, the location name and its address. A click on the row layout goes to
 * a RecommendedLocationClickListener that holds this adapter and the location. getHome and
 * getLocationDetail start asynchronous requests through ApiService and pass the results to
 * callbacks that also hold this adapter.
 */
package io.talvilia.client.module.main.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import io.talvilia.client.R;
import io.talvilia.client.api.ApiClient;
import io.talvilia.client.api.ApiService;
import io.talvilia.client.base.ImageConfig;
import io.talvilia.client.bean.LocationModel;
import io.talvilia.client.view.img.RoundedImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class RecommendedChooseSpacesAdapter extends RecyclerView.Adapter<RecommendedChooseSpacesAdapter.ViewHolder> {

    private LayoutInflater mInflater;
    private List<LocationModel> mDatas;
    Activity activity;


    /**
     * Maps a row position to the color resource picked for it, so a row keeps its color when it is
     * bound again.
     */
    private Map<Integer, Integer> mColors;
    /**
     * The four color resources that rows are picked from.
     */
    private List<Integer> colors;


    public RecommendedChooseSpacesAdapter(Activity activity, List<LocationModel> Datas) {

        this.mInflater = LayoutInflater.from(activity);
        this.activity = activity;
        this.mDatas = Datas;
        mColors = new HashMap<>();
        colors = new ArrayList<>();
        colors.add(R.color.random_color_1);
        colors.add(R.color.random_color_2);
        colors.add(R.color.random_color_3);
        colors.add(R.color.random_color_4);

    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.recommended_choose_spaces_item, parent, false);
        return new ViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final LocationModel location = mDatas.get(position);

        // A non-empty image field is used before the images list, and from the list only the first
        // entry is used.
        if (TextUtils.isEmpty(location.image)) {
            if (location.images != null && location.images.size() > 0) {
                Glide.with(activity)
                        .load(location.images.get(0))
                        .placeholder(R.drawable.img_placeholder_square)
                        .error(R.drawable.img_placeholder_square)
                        .into(holder.spacesImage);
            }
        } else {
            Glide.with(activity)
                    .load(location.image)
                    .placeholder(R.drawable.img_placeholder_square)
                    .error(R.drawable.img_placeholder_square)
                    .into(holder.spacesImage);
        }

        if (location.space != null) {
            holder.spacesName.setText(location.space.name);
        }

        //颜色选取随机数
        if (mColors.get(position) == null || mColors.get(position) == 0) {
            Random random = new Random();
            int index = random.nextInt(colors.size());

            mColors.put(position, colors.get(index));
            holder.spacesName.setTextColor(activity.getResources().getColor(mColors.get(position)));
        } else {
            holder.spacesName.setTextColor(activity.getResources().getColor(mColors.get(position)));

        }

        holder.locationName.setText(location.name);
        holder.address.setText(location.physical_address);

        //点击空间事件
        holder.relative.setOnClickListener(new RecommendedLocationClickListener(this, location));
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.relative)
        RelativeLayout relative;
        @BindView(R.id.spaces_image)
        RoundedImageView spacesImage;
        @BindView(R.id.spaces_name)
        TextView spacesName;
        @BindView(R.id.location_name)
        TextView locationName;
        @BindView(R.id.address)
        TextView address;

        public ViewHolder(View view, final int position) {

            super(view);
            ButterKnife.bind(this, view);

        }
    }

    /**
     * Requests the home data with the includes query from ImageConfig; the response goes to
     * RecommendedHomeDataCallback, which holds this adapter.
     */
    public void getHome() {
        Map<String, String> map = new HashMap<>();
        map.put("includes", ImageConfig.INCLUDES);

        ApiClient.createService(ApiService.class).getHomeData(map).enqueue(new RecommendedHomeDataCallback(this));
    }

    /**
     * When the location has no space, an empty string goes in place of the space id; the location
     * id is always sent.
     */
    final void getLocationDetail(LocationModel location) {
        ApiClient.createService(ApiService.class).getSpaceLocation(location.space != null ? location.space.id : "",
                location.id).enqueue(new RecommendedLocationDetailCallback(this));
    }
}
