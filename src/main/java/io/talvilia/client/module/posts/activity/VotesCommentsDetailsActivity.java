/*
 * Lists either the votes or the comments of one post, chosen by the "posts_type" extra, and lets
 * the user add a comment. onCreate reads the post and type from the intent, binds views, builds
 * the matching adapter over a list field and starts one fetch. The Retrofit callbacks refill that
 * same list, notify the adapter and write the count into the title. Sending a comment through the
 * reply popup calls createPostComment, then re-fetches the comments and posts an EmptyEvent on the
 * default EventBus.
 */
package io.talvilia.client.module.posts.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import io.talvilia.client.R;
import io.talvilia.client.base.sliding.app.SwipeBackActivity;
import io.talvilia.client.event.EmptyEvent;
import io.talvilia.client.helper.ResourceUtil;
import io.talvilia.client.model.PostModel;
import io.talvilia.client.module.posts.adapter.DemandCommentsAdapter;
import io.talvilia.client.module.posts.adapter.VotesCommentsAdapter;
import io.talvilia.client.util.ErrorUtil;
import io.talvilia.client.view.NoScrollListView;
import io.talvilia.client.view.ReplyPopupWindow;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VotesCommentsDetailsActivity extends SwipeBackActivity {

    @BindView(R.id.toolbar)
    RelativeLayout toolbar;

    @BindView(R.id.list_view)
    NoScrollListView listView;

    @BindView(R.id.spaces_title)
    TextView spacesTitle;
    @BindView(R.id.add_comments)
    TextView addComments;

    /**
     * Only the adapter for the chosen type is created and the other stays null, so each callback
     * that notifies an adapter must match the branch taken in onCreate.
     */
    VotesCommentsAdapter votesCommentsAdapter;
    DemandCommentsAdapter commentsAdapter;
    /**
     * The adapters keep these exact list objects, so callbacks refill them in place rather than
     * assigning new lists.
     */
    List<PostModel.Vote> votesList;
    List<PostModel.Comment> commentsList;
    /**
     * Expected to be "posts_votes", "posts_comments" or "demand"; any other value leaves listView
     * without an adapter and starts no fetch.
     */
    String type;
    PostModel post;

    /**
     * Held in a field so the send listener, built before the popup exists, can reach the popup at
     * click time.
     */
    ReplyPopupWindow replyPopwindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.votes_comments_details_activity);
        // Must follow setContentView, since binding looks up views in the layout just set; the
        // view fields are null until this returns.
        ButterKnife.bind(this);
        // The post must arrive as a Serializable under "posts"; its id drives every request on
        // this screen.
        post = (PostModel) getIntent().getSerializableExtra("posts");
        type = getIntent().getStringExtra("posts_type");
        commentsList = new ArrayList<>();

        initTitleAndBack(toolbar, "");

        votesList = new ArrayList<>();
        // The fetch is only enqueued here; Retrofit delivers its callback later on the main
        // thread, after onCreate has assigned the adapter below.
        if (type.equals("posts_votes")) {
            getPostVotes(post.id);
            // Votes cannot be added from this screen, so the add button is hidden.
            addComments.setVisibility(View.GONE);
            votesCommentsAdapter = new VotesCommentsAdapter(this, votesList);
            listView.setAdapter(votesCommentsAdapter);

        } else if (type.equals("posts_comments") || type.equals("demand")) {
            getPostComments(post.id);
            // The demand type reuses the comment list but relabels the button with the consulting
            // string.
            if (type.equals("demand")) {
                addComments.setText(R.string.consulting);
            }
            addComments.setVisibility(View.VISIBLE);
            commentsAdapter = new DemandCommentsAdapter(this, commentsList, null);
            listView.setAdapter(commentsAdapter);
        }
    }

    /**
     * Fetches every vote of the post in one request and shows their count in the title.
     */
    private void getPostVotes(String posts_id) {
        Map<String, String> params = new HashMap<>();
        params.put("page", "1");
        // Asks for one page as large as an int allows, "2147483647", so the whole list comes back
        // at once without further paging.
        params.put("per_page", String.valueOf(Integer.MAX_VALUE));
        getTalviliaApi().getPostVotes(posts_id, params).enqueue(new Callback<List<PostModel.Vote>>() {
            @Override
            public void onResponse(Call<List<PostModel.Vote>> call, Response<List<PostModel.Vote>> response) {
                if (response.isSuccessful()) {
                    // Clearing before adding keeps a repeated fetch from duplicating entries.
                    votesList.clear();
                    votesList.addAll(response.body());
                    votesCommentsAdapter.notifyDataSetChanged();
                    // The count fills the votes_number_1 format: 3 votes pass 3, and an empty list
                    // passes 0.
                    if (votesList.size() >0){
                        spacesTitle.setText(ResourceUtil.getFormattedString(R.string.votes_number_1, votesList.size()));
                    }else {
                        spacesTitle.setText(ResourceUtil.getFormattedString(R.string.votes_number_1, 0));
                    }
                    
                } else {
                    // Unsuccessful HTTP responses go to ErrorUtil with the response; network
                    // errors and body conversion failures arrive in onFailure instead.
                    ErrorUtil.handleError(VotesCommentsDetailsActivity.this, response);
                }
            }

            @Override
            public void onFailure(Call<List<PostModel.Vote>> call, Throwable t) {
                Log.e(TAG, "Failed to delete post: " + t);
                ErrorUtil.handleError(VotesCommentsDetailsActivity.this, t);
            }
        });
    }

    /**
     * Fetches all comments of the post and refreshes commentsAdapter; it runs from onCreate and
     * again after each sent comment, and relies on commentsAdapter, which exists only for the
     * comment and demand types.
     */
    final void getPostComments(String posts_id) {
        Map<String, String> params = new HashMap<>();
        params.put("page", "1");
        params.put("per_page", String.valueOf(Integer.MAX_VALUE));
        getTalviliaApi().getPostComments(posts_id, params).enqueue(new Callback<List<PostModel.Comment>>() {
            @Override
            public void onResponse(Call<List<PostModel.Comment>> call, Response<List<PostModel.Comment>> response) {
                if (response.isSuccessful()) {
                    commentsList.clear();
                    commentsList.addAll(response.body());
                    commentsAdapter.notifyDataSetChanged();

                    // The title format depends on type: demand uses consulting_number_1 and plain
                    // comments use consulting_number_3, both showing 0 for an empty list.
                    if (type.equals("demand")) {
                        if (commentsList.size() > 0){
                            spacesTitle.setText(ResourceUtil.getFormattedString(R.string.consulting_number_1, commentsList.size()));
                        }else {
                            spacesTitle.setText(ResourceUtil.getFormattedString(R.string.consulting_number_1, 0));
                        }
                        
                    } else {
                        if (commentsList.size() >0){
                            spacesTitle.setText(ResourceUtil.getFormattedString(R.string.consulting_number_3, commentsList.size()));
                        }else {
                            spacesTitle.setText(ResourceUtil.getFormattedString(R.string.consulting_number_3, 0));
                        }
                    }
                } else {
                    ErrorUtil.handleError(VotesCommentsDetailsActivity.this, response);
                }
            }

            @Override
            public void onFailure(Call<List<PostModel.Comment>> call, Throwable t) {
                Log.e(TAG, "Failed to delete post: " + t);
                ErrorUtil.handleError(VotesCommentsDetailsActivity.this, t);
            }
        });
    }

    /**
     * Bound to the add button; opens a reply popup at the bottom centre of the window whose send
     * listener closes it and submits the typed text.
     */
    @OnClick(R.id.add_comments)
    public void onClick(View view) {
        replyPopwindow = new ReplyPopupWindow(post, VotesCommentsDetailsActivity.this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                replyPopwindow.dismiss();
                replyPopwindow.dimBackground(VotesCommentsDetailsActivity.this, 1f);
                // An empty reply id means postComment sends no post_comment_id, so the text goes
                // in as a new comment rather than a reply.
                postComment(post.id, replyPopwindow.getInputText(), "");
            }
        });
        replyPopwindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Sends one comment on the post; reply_id names the comment being answered and is left out
     * when null or empty, since TextUtils.isEmpty treats both alike.
     */
    final void postComment(String posts_id, String text, String reply_id) {

        Map<String, String> params = new HashMap<>();
        params.put("content", text);
        if (!TextUtils.isEmpty(reply_id)) {
            params.put("post_comment_id", reply_id);
        }
        getTalviliaApi().createPostComment(posts_id, params).enqueue(new Callback<PostModel.Comment>() {
            @Override
            public void onResponse(Call<PostModel.Comment> call, Response<PostModel.Comment> response) {
                if (response.isSuccessful()) {
                    // Reloading the whole list shows the new comment and updates the title count;
                    // the EmptyEvent carries no data and only signals subscribers on the default
                    // bus.
                    getPostComments(post.id);
                    EventBus.getDefault().post(new EmptyEvent());
                } else {
                    ErrorUtil.handleError(VotesCommentsDetailsActivity.this, response);
                }
            }

            @Override
            public void onFailure(Call<PostModel.Comment> call, Throwable t) {
                Log.e(TAG, "Failed to post comment: " + t);
                ErrorUtil.handleError(VotesCommentsDetailsActivity.this, t);
            }
        });

    }
}
