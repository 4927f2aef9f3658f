/*
 * Shows a list of users in a RecyclerView, one row per UserModel, each with a round avatar, the
 * user's name and their space title. onCreateViewHolder inflates the row and ButterKnife binds its
 * views into a ViewHolder. onBindViewHolder then fills that holder for one position and makes the
 * row open that user's personal center page. The Activity passed in serves to inflate rows, build
 * the avatar transform and start navigation.
 */
package io.talvilia.client.module.myOrder.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class ManagersAdapter extends RecyclerView.Adapter<ManagersAdapter.ViewHolder> {
    private LayoutInflater mInflater;
    private List<UserModel> list;

    Activity activity;

    public ManagersAdapter(Activity activity,List<UserModel> list) {
        mInflater = LayoutInflater.from(activity);
        this.list = list;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        // The list must be non-null; an empty list simply shows no rows.
        return list.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(
                R.layout.managers_item1, parent, false);
        ViewHolder viewHolder = new ViewHolder(view, viewType);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final UserModel model = list.get(position);
        // Loads the avatar through the application context, shows the head drawable until it
        // arrives and crops it to a circle via CircleTransform.
        Glide.with(CustomerApplication.getContext()).load(model.avatar).placeholder(R.drawable.head).transform(new CircleTransform(activity)).into(holder.img_icon);
        holder.item_name.setText(model.name);
        holder.item_role.setText(model.space_title);
        // The listener captures this position's model, so each click opens the user bound at that
        // time, passing both the id and the space title.
        holder.linear_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Navigator.openPersonalCenterWithTitle(activity,model.id,model.space_title);
            }
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.linear_layout)
        LinearLayout linear_layout;
        @BindView(R.id.img_icon)
        ImageView img_icon;
        @BindView(R.id.item_name)
        TextView item_name;
        @BindView(R.id.item_role)
        TextView item_role;


        public ViewHolder(View view, int viewType) {
            super(view);
            // Fills the four annotated fields through the generated
            // ManagersAdapter$ViewHolder_ViewBinding.
            ButterKnife.bind(this, view);
        }
    }
}
