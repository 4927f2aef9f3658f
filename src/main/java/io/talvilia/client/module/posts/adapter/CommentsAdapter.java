/*
 * Feeds a list with comment rows. getView inflates or reuses a comments_item row and has
 * PostsUrils render the comment into its TextViewWithClick. It then wires two gestures. A tap,
 * when a PostsListening is supplied and the comment has a user, opens a delete popup for the
 * signed-in user's own comment or a reply popup for anyone else's, and forwards the choice to the
 * listener with the comment's post_id and id. A long press opens a CommunityPopwindow whose button
 * copies the comment content to the clipboard.
 */
package io.talvilia.client.module.posts.adapter;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import io.talvilia.client.R;
import io.talvilia.client.base.CustomerApplication;
import io.talvilia.client.bean.MobclickManager;
import io.talvilia.client.manager.UserManager;
import io.talvilia.client.model.PostModel;
import io.talvilia.client.model.UserModelInIf;
import io.talvilia.client.module.posts.PostsUrils;
import io.talvilia.client.util.Tips;
import io.talvilia.client.view.CommunityPopwindow;
import io.talvilia.client.view.ReplyDeletePopwindow;
import io.talvilia.client.view.ReplyPopupWindow;
import io.talvilia.client.view.spannablestream.TextViewWithClick;

import java.util.List;

public class CommentsAdapter extends BaseAdapter {

    /**
     * The list is held by reference, not copied. When it is null, getCount reports zero rows, so
     * getItem and getView are never asked for a position.
     */
    private List<PostModel.Comment> list;
    private LayoutInflater layoutInflater;
    Activity activity;
    private PostsUrils postsUrils;
    /**
     * Set each time a tap opens a popup. The popup's own button listener reads the field back to
     * dismiss it and, for replies, to fetch the typed text.
     */
    ReplyDeletePopwindow replyDeletePopwindow;
    ReplyPopupWindow replyPopwindow;
    PostsListening postsListening;
    CommunityPopwindow communityPopwindow;


    public CommentsAdapter(Activity activity, List<PostModel.Comment> list, PostsListening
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
        // Row ids are plain positions, so they shift when comments are inserted or removed and do
        // not identify a comment.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final PostModel.Comment comment = list.get(position);

        if (convertView == null) {
            // A row is inflated only when the list has none to recycle. A reused row keeps its old
            // views and gets its text and listeners set again below.
            convertView = layoutInflater.inflate(R.layout.comments_item, null);
        }


        TextViewWithClick commentsView = (TextViewWithClick) convertView.findViewById(R.id.comments);

        if (null != comment.user) {
            // The last argument is false here, where the demand-comment rows pass true; the text
            // itself is built inside PostsUrils.
            postsUrils.commentsJoiningTogether(activity, comment, commentsView, false);
            if (postsListening != null) {
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UserModelInIf umii = UserManager.getUserInfo();
                        // With no signed-in user the tap does nothing.
                        if (null != umii && null != umii.user) {
                            // Own comments can be deleted, others can be replied to
                            if (umii.user.id.equals(comment.user.id)) {
                                replyDeletePopwindow = new ReplyDeletePopwindow(activity, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        replyDeletePopwindow.dismiss();
                                        replyDeletePopwindow.dimBackground(activity, 1.0f);
                                        // The popup is dismissed and the background reset before
                                        // the listener runs, so the popup is gone whatever the
                                        // listener then does.
                                        postsListening.deleteCommentOnClickListener(comment.post_id, comment.id);

                                    }
                                });
                                replyDeletePopwindow.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                            } else {
                                replyPopwindow = new ReplyPopupWindow(comment, activity, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        replyPopwindow.dismiss();
                                        replyPopwindow.dimBackground(activity, 1.0f);
                                        // The reply text is read when the popup's button is
                                        // pressed, not when the popup opens, and is sent with the
                                        // comment's post_id and id.
                                        postsListening.commentsOnClickListener(comment.post_id,
                                                replyPopwindow.getInputText(), comment.id);
                                    }
                                });
                                replyPopwindow.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                            }
                        }
                    }
                });
            }
        }
        // Long press offers copying the comment text
        convertView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                // A new popup is built on every long press and replaces the field, so its button
                // listener acts on the popup just shown.
                communityPopwindow = new CommunityPopwindow(activity, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        communityPopwindow.dismiss();
                        communityPopwindow.dimBackground(activity, 1.0f);
                        ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context
                                .CLIPBOARD_SERVICE);
                        // Copies comment.content as stored in the model, then shows a short copy
                        // notice and reports the copy through MobclickManager.
                        cmb.setText(comment.content);
                        Tips.showShort(activity, CustomerApplication.getString2(R.string.copy));
                        MobclickManager.billCopyAddress(activity);

                    }
                });
                communityPopwindow.showAtLocation(v, Gravity.CENTER, 0, 0);
                // Returning true consumes the long press, so the normal click handler does not
                // also fire afterwards.
                return true;
            }
        });

        return convertView;
    }
}
