/*
 * Shows meeting participants in a RecyclerView, one row per UserModel with a round avatar and the
 * name. Rows reuse the managers_item layout, whose role text is hidden here. onCreateViewHolder
 * inflates a row and ButterKnife binds its views. onBindViewHolder fills them for one position,
 * and tapping the avatar opens that user's personal center. The Activity passed in serves to
 * inflate rows, build the avatar transform and start navigation.
 */
package io.talvilia.client.module.myOrder.adapter;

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
import io.talvilia.client.bean.CircleTransform;
import io.talvilia.client.model.UserModel;
import io.talvilia.client.navigation.Navigator;

import java.util.List;

public class ParticipantsAdapter extends RecyclerView.Adapter<ParticipantsAdapter.ViewHolder> {
    private LayoutInflater mInflater;
    private List<UserModel> mDatas;

    Activity activity;

    public ParticipantsAdapter(Activity activity,List<UserModel> mDatas ) {
        mInflater = LayoutInflater.from(activity);
        this.activity = activity;
        this.mDatas = mDatas;
    }

    @Override
    public int getItemCount() {
        // The list must be non-null; an empty list shows no rows.
        return mDatas.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(
                R.layout.managers_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view, viewType);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final UserModel model = mDatas.get(position);
        holder.itemName.setText(model.name);
        // GONE rather than INVISIBLE, so the hidden role takes no space in the row.
        holder.itemRole.setVisibility(View.GONE);
        // The head drawable shows until the avatar loads, then CircleTransform crops it to a
        // circle.
        Glide.with(CustomerApplication.getContext()).load(model.avatar).placeholder(R.drawable.head).transform(new CircleTransform(activity)).into(holder.imgIcon);
        // Only the avatar is clickable, and the click opens the profile by the captured model's id
        // alone.
        holder.imgIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Navigator.openPersonalCenter(activity,model.id);
            }
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_icon)
        ImageView imgIcon;
        @BindView(R.id.item_name)
        TextView itemName;
        @BindView(R.id.item_role)
        TextView itemRole;

        public ViewHolder(View view, int viewType) {
            super(view);
            // Fills the three annotated fields through the generated
            // ParticipantsAdapter$ViewHolder_ViewBinding.
            ButterKnife.bind(this, view);
        }
    }
}
