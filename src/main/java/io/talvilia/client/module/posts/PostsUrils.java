/*
 * Wraps the network calls for posts: posting or deleting a comment, deleting a post, and adding or
 * removing a vote. Each of these builds a service through ApiClient and enqueues the request
 * asynchronously. Any HTTP response, whatever its status, goes to the caller's OnResponse, and
 * transport failures go to ErrorUtil with the calling activity. The class also has helpers that
 * build the text for a comment line and for an author line. The comment-line helper turns user
 * names into clickable spans that open that user's personal center. One shared instance with no
 * per-call state serves every caller through getInstance().
 */
package io.talvilia.client.module.posts;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import io.talvilia.client.R;
import io.talvilia.client.api.ApiClient;
import io.talvilia.client.api.ApiService;
import io.talvilia.client.base.CustomerApplication;
import io.talvilia.client.model.PostModel;
import io.talvilia.client.navigation.Navigator;
import io.talvilia.client.util.ErrorUtil;
import io.talvilia.client.util.Tips;
import io.talvilia.client.view.spannablestream.SpannableStream;
import io.talvilia.client.view.spannablestream.SpannableStyle;
import io.talvilia.client.view.spannablestream.listener.SpannableClickListener;
import io.talvilia.client.view.spannablestream.style.SpannableStyleBuilder;

import java.util.HashMap;
import java.util.Map;

public class PostsUrils {

    /**
     * Created on the first getInstance() call and reused after that; it holds no other state.
     */
    private static PostsUrils postsUrils;

    private PostsUrils() {}

    public static PostsUrils getInstance() {
        if(postsUrils == null) {
            postsUrils = new PostsUrils();
        }
        return postsUrils;
    }

    /**
     * 发表评论
     *
     * @param activity
     * @param postId   帖子id
     * @param content  评论内容
     */
    public void postComment(Activity activity, String postId, String content, String commentId, final OnResponse onResponse) {

        // A null or empty comment only shows a tip, and no request is sent.
        if (TextUtils.isEmpty(content)) {
            Tips.showShort(activity, CustomerApplication.getString2(R.string.please_enter_comments), true);
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("content", content);
            // The comment id is optional; when given it is sent as post_comment_id alongside the
            // content, and when empty only content is sent.
            if (!TextUtils.isEmpty(commentId)) {
                params.put("post_comment_id", commentId);
            }

            ApiClient.createService(ApiService.class)
                    .createPostComment(postId, params)
                    .enqueue(new Callback<PostModel.Comment>() {
                        @Override
                        public void onResponse(Call<PostModel.Comment> call, Response<PostModel.Comment> response) {
                            // This runs for error statuses as well as success, so the caller must
                            // check the response itself.
                            onResponse.onResponse(response);
                        }

                        @Override
                        public void onFailure(Call<PostModel.Comment> call, Throwable t) {
                            ErrorUtil.handleError(activity, t);
                        }
                    });
        }
    }

    /**
     * 删除评论
     *
     * @param activity
     * @param postId    帖子ID
     * @param commentId 评论id
     */
    public void deletePostComment(Activity activity, String postId, String commentId, final OnResponse onResponse) {

        // The request is built from both the post id and the comment id, and its body is parsed as
        // a comment.
        ApiClient.createService(ApiService.class)
                .getPostComment(postId, commentId).enqueue(
                new Callback<PostModel.Comment>() {
                    @Override
                    public void onResponse(Call<PostModel.Comment> call, Response<PostModel.Comment> response) {
                        onResponse.onResponse(response);
                        // This tip appears after the caller's callback for every HTTP response,
                        // including ones with an error status.
                        Tips.showShort(activity, CustomerApplication.getString2(R.string.comment_deleted));
                    }

                    @Override
                    public void onFailure(Call<PostModel.Comment> call, Throwable t) {
                        ErrorUtil.handleError(activity, t);
                    }
                }
        );
    }

    /**
     * 删除帖子
     *
     * @param activity
     * @param postId   帖子ID
     */
    public void deletePost(Activity activity, String postId, final OnResponse onResponse) {

        ApiClient.createService(ApiService.class)
                .deletePost(postId)
                .enqueue(new Callback<PostModel.Comment>() {
                    @Override
                    public void onResponse(Call<PostModel.Comment> call, Response<PostModel.Comment> response) {
                        onResponse.onResponse(response);
                        // As with comment deletion, this tip does not depend on the response
                        // status.
                        Tips.showShort(activity, CustomerApplication.getString2(R.string.post_deleted));
                    }

                    @Override
                    public void onFailure(Call<PostModel.Comment> call, Throwable t) {
                        ErrorUtil.handleError(activity, t);
                    }
                });

    }

    /**
     * 点赞
     *
     * @param activity
     * @param postId   帖子ID
     */
    public void createPostVote(Activity activity, String postId, final OnResponse onResponse) {

        ApiClient.createService(ApiService.class)
                .votePost(postId)
                .enqueue(new Callback<PostModel.Vote>() {
                    @Override
                    public void onResponse(Call<PostModel.Vote> call, Response<PostModel.Vote> response) {
                        onResponse.onResponse(response);
                    }

                    @Override
                    public void onFailure(Call<PostModel.Vote> call, Throwable t) {
                        ErrorUtil.handleError(activity, t);
                    }
                });
    }

    /**
     * 取消点赞
     *
     * @param activity
     * @param postId   帖子ID
     */
    public void deletePostVote(Activity activity, String postId, final OnResponse onResponse) {
        // Removing a vote uses the downvotePost request, and its result is forwarded exactly like
        // a vote.
        ApiClient.createService(ApiService.class)
                .downvotePost(postId)
                .enqueue(new Callback<PostModel.Vote>() {
                    @Override
                    public void onResponse(Call<PostModel.Vote> call, Response<PostModel.Vote> response) {
                        onResponse.onResponse(response);
                    }

                    @Override
                    public void onFailure(Call<PostModel.Vote> call, Throwable t) {
                        ErrorUtil.handleError(activity, t);
                    }
                });
    }


    /**
     * 评论数据拼接
     *
     * @param activity
     * @param comment
     * @param tv
     * @param replyPost 为 true 时不显示评论人名称，被回复人名称前加 @
     */
    public void commentsJoiningTogether(final Activity activity, PostModel.Comment comment, TextView tv, boolean replyPost) {

        // commentName stays empty when replyPost is true, because the commenter's name is left out
        // of the text.
        String commentName = "", parentName = "";
        //1.拼装所有数据
        StringBuffer stringBuffer = new StringBuffer();
        if (!replyPost) {
            // Each user name below uses the nickname when it is non-empty and otherwise falls back
            // to the account name.
            if (TextUtils.isEmpty(comment.user.nickname)) {
                commentName = comment.user.name;
                stringBuffer.append(commentName);
            } else {
                commentName = comment.user.nickname;
                stringBuffer.append(commentName);
            }
        }
        // Example: with commenter nickname N1, parent nickname N2 and replyPost false, the text
        // becomes N1, then the replay string, then N2, then " : " and the content. With replyPost
        // true it starts at the replay string and reads @N2.
        if (comment.parent != null) {//有被回复人
            PostModel.Comment commentsRes1 = comment.parent;
            stringBuffer.append(CustomerApplication.getString2(R.string.replay));
            // The @ prefix becomes part of parentName, so the clickable span below also covers the
            // @.
            if (replyPost) {
                if (TextUtils.isEmpty(commentsRes1.user.nickname)) {
                    parentName = "@" + commentsRes1.user.name;
                } else {
                    parentName = "@" + commentsRes1.user.nickname;
                }
            } else {
                if (TextUtils.isEmpty(commentsRes1.user.nickname)) {
                    parentName = commentsRes1.user.name;
                } else {
                    parentName = commentsRes1.user.nickname;
                }
            }
            stringBuffer.append(parentName);
        } else {
            stringBuffer.toString();
        }
        // The separator and content are added in every case, so the line is never only names.
        stringBuffer.append(" : ");
        stringBuffer.append(comment.content);

        //2.选择样式
        if (comment.parent != null) {//有被回复人
            // Each name is styled by matching its text within the assembled string. Each span's
            // click opens the personal center of the user that span belongs to.
            SpannableStream.create(activity)
                    .append(stringBuffer.toString())
                    .span(commentName, sppannableOperate(activity, comment.user.id))
                    .span(parentName, sppannableOperate(activity, comment.parent.user.id))
                    .into(tv);
        } else {
            SpannableStream.create(activity)
                    .append(stringBuffer.toString())
                    .span(commentName, sppannableOperate(activity, comment.user.id))
                    .into(tv);
        }
    }

    //3样式创建
    public SpannableStyle sppannableOperate(final Activity activity, final String userId) {
        // Builds a clickable span: main_green text in a normal typeface on a white background,
        // which turns light_gray1 while pressed. A click opens the personal center for the userId
        // given here.
        SpannableStyle spannableStyle = SpannableStyle.of(activity)
                .defaults()
                .clickable(SpannableStyleBuilder.create()
                        .foreground(activity, R.color.main_green)//字体颜色
                        .style(Typeface.NORMAL)//字型：常规
                        .background(Color.WHITE)//默认背景颜色
                        .pressedBackground(activity, R.color.light_gray1),//点击时背景颜色
                        new SpannableClickListener() {
                            @Override
                            public void onSpannableItemClick(View v, CharSequence text) {
                                Navigator.openPersonalCenter(activity, userId);

                            }
                        });
        return spannableStyle;
    }

    /**
     * 将数据显示到UI上
     */
    public void setUiName(PostModel item, TextView tvName,TextView tv_level) {

        // When the post has no user, neither view is changed, so reused views keep their earlier
        // text.
        if (item.user != null) {
            if (TextUtils.isEmpty(item.user.nickname)) {
                tvName.setText(item.user.name);
            } else {
                tvName.setText(item.user.nickname);
            }

            // Example: org X with title Y shows "X | Y". An empty org shows the title alone, and
            // an empty title with org X shows just X.
            String org_name = item.user.org_name;
            if(TextUtils.isEmpty(org_name)) {
                org_name = item.user.title;
            } else {
                if(!TextUtils.isEmpty(item.user.title)) {
                    org_name += " | " + item.user.title;
                }
            }

            tv_level.setText(org_name);
        }

    }

    /**
     * The network methods take this interface as a raw type, so the response type a caller
     * declares is not checked against the type the request actually returns.
     */
    public interface OnResponse<T> {
        void onResponse(Response<T> response);
    }

}
