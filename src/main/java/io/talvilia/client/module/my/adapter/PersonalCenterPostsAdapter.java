/*
 * Fills a ListView with a user's posts. Each row shows the day and short month of the post's
 * creation date, its content, its first image or a default image, and a marker icon for posts in
 * the "demand" category. It uses the convertView tag pattern: a new view gets a fresh holder
 * stored as its tag, and a recycled view gets its holder back from the tag. getCount treats a null
 * list as empty.
 */
package io.talvilia.client.module.my.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import io.talvilia.client.R;
import io.talvilia.client.base.CustomerApplication;
import io.talvilia.client.helper.DateUtils2;
import io.talvilia.client.helper.ResourceUtil;
import io.talvilia.client.model.PostModel;

import java.util.List;

public class PersonalCenterPostsAdapter extends BaseAdapter {

    private List<PostModel> postModels;
    private Activity activity;
    /**
     * One field is reused by every getView call. It is reassigned at the start of each call and
     * only holds the current row's holder during that call.
     */
    private ViewHolder viewHolder;

    public PersonalCenterPostsAdapter(Activity activity, List<PostModel> postModels) {
        this.postModels = postModels;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return postModels == null ? 0 : postModels.size();
    }

    @Override
    public PostModel getItem(int position) {
        // There is no bounds or null-list check. For a null list getCount returns 0, so the list
        // does not ask for items.
        return postModels.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids are not stable if the list changes order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_personal_center_posts, parent, false);
            viewHolder.day = convertView.findViewById(R.id.day);
            viewHolder.month = convertView.findViewById(R.id.month);
            viewHolder.content = convertView.findViewById(R.id.content);
            viewHolder.demandIcon = convertView.findViewById(R.id.demand_icon);
            viewHolder.postsIcon = convertView.findViewById(R.id.posts_icon);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        PostModel post = getItem(position);
        // A null post returns the view without writing to it, so a recycled view keeps the earlier
        // post's content.
        if (post != null) {
            // Both branches set the visibility, because a recycled view may still show the icon
            // from a "demand" post.
            if(post.category.equals("demand")){
                viewHolder.demandIcon.setVisibility(View.VISIBLE);
            }else {
                viewHolder.demandIcon.setVisibility(View.GONE);
            }
            // "dd" gives the two-digit day, for example "05". The month uses "MMM" and is put into
            // the placeholder_dd_mm format string.
            viewHolder.day.setText(DateUtils2.formatDate(post.getCreated_at(), "dd"));
            viewHolder.month.setText(ResourceUtil.getFormattedString(R.string.placeholder_dd_mm, DateUtils2.formatDate(post.getCreated_at(), "MMM")));
            viewHolder.content.setText(post.content);
            if (post.images != null && post.images.size() > 0) {
                Glide.with(CustomerApplication.getContext()).load(post.images.get(0)).placeholder(R.drawable.nim_image_default).into(viewHolder.postsIcon);
            } else {
                Glide.with(CustomerApplication.getContext()).load(R.drawable.nim_image_default).into(viewHolder.postsIcon);
            }

        }
        return convertView;
    }


    class ViewHolder {
        TextView day;
        TextView month;
        TextView content;
        ImageView postsIcon;
        ImageView demandIcon;
    }
}
