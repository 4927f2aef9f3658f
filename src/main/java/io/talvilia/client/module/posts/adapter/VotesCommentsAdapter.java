/*
 * Backs a list of votes on a post, with one row per vote showing the voter's round avatar, display
 * name and the vote's update time. getView reuses a recycled row when one is given, fills it from
 * the Vote at that position and makes the name open the voter's personal center. getCount treats a
 * null list as empty, while getItem and getView index the list directly.
 */
package io.talvilia.client.module.posts.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import io.talvilia.client.R;
import io.talvilia.client.base.CustomerApplication;
import io.talvilia.client.base.ImageConfig;
import io.talvilia.client.bean.CircleTransform;
import io.talvilia.client.helper.DateUtils2;
import io.talvilia.client.model.PostModel;
import io.talvilia.client.navigation.Navigator;

import java.util.List;

public class VotesCommentsAdapter extends BaseAdapter {

    private List<PostModel.Vote> list;
    private LayoutInflater layoutInflater;
    Activity activity;


    /**
     * Keeps the caller's list by reference, so changes made to it show on the next
     * notifyDataSetChanged. The inflater is taken from the activity once and reused for every row.
     */
    public VotesCommentsAdapter(Activity activity, List<PostModel.Vote> list) {
        this.activity = activity;
        this.list = list;
        this.layoutInflater = LayoutInflater.from(activity);

    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so the view asks for no positions; getItem and getView have
        // no such guard of their own.
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id, so an id follows the slot, not the vote, when the
        // list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final PostModel.Vote vote = list.get(position);
        if (convertView == null) {
            // Only a fresh row needs inflating; a recycled convertView already has this layout and
            // is just refilled below.
            convertView = layoutInflater.inflate(R.layout.votes_comments_item, null);
        }
        ImageView iconView = (ImageView) convertView.findViewById(R.id.user_icon);
        TextView nameView = (TextView) convertView.findViewById(R.id.name);
        TextView time = (TextView) convertView.findViewById(R.id.time);
        TextView positionView = (TextView) convertView.findViewById(R.id.position);
        // The date pattern comes from a string resource rather than a literal.
        time.setText(DateUtils2.formatDate(vote.getUpdated_at(), CustomerApplication
                .getString2(R.string.MM_dd_HH_mm_ss)));
        if (vote.user != null) {
            if (!TextUtils.isEmpty(vote.user.getAvatar(ImageConfig.ImageSize.SMALL))) {
                Glide.with(CustomerApplication.getContext()).load(vote.user.getAvatar(ImageConfig.ImageSize.THUMBNAIL))
                        .transform(new BitmapTransformation[]{new CircleTransform(activity)})
                        .error(R.drawable.img_icon_quehsng_medium).into(iconView);
            } else {
                // With no avatar URL the placeholder drawable goes through the same circle
                // transform, so the icon keeps the same round shape.
                Glide.with(CustomerApplication.getContext()).load(Integer.valueOf(R.drawable.img_icon_quehsng_medium))
                        .transform(new BitmapTransformation[]{new CircleTransform(activity)}).into(iconView);
            }
            // The nickname is preferred; the account name is used when the nickname is null or
            // empty.
            if (!TextUtils.isEmpty(vote.user.nickname)) {
                nameView.setText(vote.user.nickname);
            } else {
                nameView.setText(vote.user.name);
            }
        }
        // The listener is set on every bind, replacing the one from the row's earlier use. It
        // reads vote.user at click time, so a vote without a user does nothing.
        nameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (vote.user != null) {
                    Navigator.openPersonalCenter(activity, vote.user.id);
                }
            }
        });

        return convertView;
    }


}
