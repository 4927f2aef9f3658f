/*
 * Callbacks through which a post list hands user actions on a post to its host: deleting and
 * submitting comments, likes, and the more menu.
 */
package io.talvilia.client.module.posts.adapter;

import android.view.View;

import io.talvilia.client.model.PostModel;

public interface PostsListening {
 void deleteCommentOnClickListener(String postId, String id);

 void commentsOnClickListener(String id, String ment, String content);

 void giveALikeOnClickListener(PostModel post, boolean isGiveAlike);

 void moreOnClickListener(View v, PostModel post);
}
