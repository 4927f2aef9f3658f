/*
 * Builds rows for a list of demand comments: each row shows the commenter's avatar, display name,
 * formatted update time and the comment text rendered by PostsUrils. Tapping the name opens the
 * commenter's personal centre through Navigator. When a PostsListening is supplied, tapping a row
 * opens a delete popup for the signed-in user's own comment or a reply popup for anyone else's.
 * The outcome is reported to the listener with the comment's post_id and id. Rows are recycled
 * through convertView, and their subviews are looked up again on each getView call.
 */
package io.talvilia.client.module.posts.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.Glide;

import io.talvilia.client.R;
import io.talvilia.client.base.Avatar;
import io.talvilia.client.base.CustomerApplication;
import io.talvilia.client.bean.CircleTransform;
import io.talvilia.client.helper.DateHelper;
import io.talvilia.client.navigation.Navigator;
import io.talvilia.client.manager.UserManager;
import io.talvilia.client.model.PostModel;
import io.talvilia.client.model.UserModelInIf;
import io.talvilia.client.module.posts.PostsUrils;
import io.talvilia.client.view.ReplyDeletePopwindow;
import io.talvilia.client.view.ReplyPopupWindow;

import java.util.List;

public class DemandCommentsAdapter extends BaseAdapter {

    /**
     * The list is held by reference; a null list yields zero rows, which keeps getItem and getView
     * from being called.
     */
    private List<PostModel.Comment> list;
    private LayoutInflater layoutInflater;
    Activity activity;
    private PostsUrils postsUrils;
    /**
     * Each holds the most recently opened popup of its kind, so the popup's button listener can
     * reach it to dismiss it or read the reply text.
     */
    ReplyDeletePopwindow replyDeletePopwindow;
    ReplyPopupWindow replyPopwindow;
    PostsListening postsListening;


    public DemandCommentsAdapter(Activity activity, List<PostModel.Comment> list, PostsListening
            postsListening) {
        this.activity = activity;
        this.postsListening = postsListening;
        this.list = list;
        postsUrils = PostsUrils.getInstance();
        layoutInflater = LayoutInflater.from(activity);
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, not comment ids, so they change when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final PostModel.Comment comment = list.get(position);

        if (convertView == null) {
            // A row is inflated only when none is recycled; otherwise the old row's views are
            // reused and filled again below.
            convertView = layoutInflater.inflate(R.layout.demand_comments_item, null);
        }
        ImageView user_image = (ImageView) convertView.findViewById(R.id.user_icon);
        TextView nameView = (TextView) convertView.findViewById(R.id.name);
        TextView timesView = (TextView) convertView.findViewById(R.id.time);
        TextView commentsView = (TextView) convertView.findViewById(R.id.comments);

        // The update time is formatted with the pattern held in the MM_dd_HH_mm_ss string
        // resource. It is set even when the comment has no user.
        timesView.setText(DateHelper.format(comment.getUpdated_at(), CustomerApplication.getString2(R.string
                .MM_dd_HH_mm_ss)));

        if (null != comment.user) {
            // When the small-size avatar URL is non-empty, the thumbnail-size avatar is loaded
            // through CircleTransform, falling back to the placeholder drawable if the load fails.
            if (!TextUtils.isEmpty(comment.user.getAvatar(Avatar.Size.SMALL))) {
                Glide.with(CustomerApplication.getContext()).load(comment.user.getAvatar(Avatar.Size.THUMBNAIL)).transform
                        (new BitmapTransformation[]{new CircleTransform(activity)}).error(R.drawable.img_icon_quehsng_medium).into(user_image);
            } else {
                // With no avatar, the placeholder is loaded by resource id through the same
                // CircleTransform, so it is shaped like a real avatar.
                Glide.with(CustomerApplication.getContext()).load(Integer.valueOf(R.drawable.img_icon_quehsng_medium))
                        .transform(new BitmapTransformation[]{new CircleTransform(activity)}).into(user_image);
            }
            // TextUtils.isEmpty treats null and an empty string alike, so either one falls back to
            // the account name.
            if (TextUtils.isEmpty(comment.user.nickname)) {
                nameView.setText(comment.user.name);
            } else {
                nameView.setText(comment.user.nickname);
            }

            nameView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener captures this row's comment, so the profile opened is that of
                    // the comment bound when getView last ran for the row.
                    Navigator.openPersonalCenter(activity, comment.user.id);
                }
            });
            // Passes true as the last argument, where the plain comment rows pass false.
            postsUrils.commentsJoiningTogether(activity, comment, commentsView, true);

            if (postsListening != null) {
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UserModelInIf umii = UserManager.getUserInfo();
                        // Not signed in: return before any popup is built.
                        if (null == umii || null == umii.user) {
                            return;
                        }
                        // Own comments can be deleted, others can be replied to
                        if (umii.user.id.equals(comment.user.id)) {
                            // Own comment: the delete popup's button first dismisses the popup and
                            // resets the background, then asks the listener to delete by post_id
                            // and comment id.
                            replyDeletePopwindow = new ReplyDeletePopwindow(activity, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    replyDeletePopwindow.dismiss();
                                    replyDeletePopwindow.dimBackground(activity, 1.0f);
                                    postsListening.deleteCommentOnClickListener(comment.post_id, comment.id);

                                }
                            });
                            replyDeletePopwindow.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

                        } else {

                            // Someone else's comment: the reply popup is given the comment itself,
                            // and its button sends the typed text with the comment's post_id and
                            // id.
                            replyPopwindow = new ReplyPopupWindow(comment, activity, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    replyPopwindow.dismiss();
                                    replyPopwindow.dimBackground(activity, 1.0f);
                                    // The input text is read when the popup's button is pressed,
                                    // so it holds whatever was typed at that moment.
                                    postsListening.commentsOnClickListener(comment.post_id,
                                            replyPopwindow.getInputText(), comment.id);
                                }
                            });
                            replyPopwindow.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

                        }
                    }
                });
            }
        }


        return convertView;
    }
}
