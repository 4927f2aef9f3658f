/*
 * Shows a paged list of posts from one category and keeps it in step with the server. After the
 * lazy view is created, the signed-in user decides whether admin actions are offered. The adapter
 * and pull-to-refresh layout are then wired up and page 1 is fetched. Refresh and event-bus events
 * reload from page 1, while load-more appends the next page. Popup menus and adapter callbacks
 * send delete, comment and vote requests through PostsUrils, patch the shared posts list in place,
 * and redraw through refreshAdaptr, which also switches the empty view.
 */
package io.talvilia.client.module.posts.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import io.talvilia.client.R;
import io.talvilia.client.base.CustomerApplication;
import io.talvilia.client.base.LazyFragment;
import io.talvilia.client.callback.CompletionListener;
import io.talvilia.client.dialog.ConfirmDialogHelper;
import io.talvilia.client.event.EmptyEvent;
import io.talvilia.client.event.MessageEvent;
import io.talvilia.client.model.PostModel;
import io.talvilia.client.model.UserModelInIf;
import io.talvilia.client.module.posts.PostsUrils;
import io.talvilia.client.module.posts.adapter.NormalPostsAdapter;
import io.talvilia.client.module.posts.adapter.PostsListening;
import io.talvilia.client.navigation.SessionStore;
import io.talvilia.client.util.ErrorUtil;
import io.talvilia.client.util.Tips;
import io.talvilia.client.view.MorePopupWindow;
import io.talvilia.client.view.ReplyPopupWindow;
import io.talvilia.client.view.refreshlayout.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class NormalPostsListFragment extends LazyFragment implements CompletionListener, PostsListening {
    /**
     * Handed to the adapter at construction; every callback mutates this same instance and then
     * asks the adapter to redraw, so it is cleared and refilled rather than reassigned.
     */
    protected List<PostModel> posts = new ArrayList<>();
    protected NormalPostsAdapter adapter;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.rl_no_data)
    RelativeLayout rlNoData;
    @BindView(R.id.load)
    TextView load;
    @BindView(R.id.iv_no_data)
    ImageView ivNoData;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    /**
     * One-based page last requested, 20 posts per page; reset to 1 on refresh and on bus events,
     * raised by load-more and stepped back when that load fails.
     */
    protected int currentPage = 1;
    /**
     * Sent as the category query parameter; an empty string leaves the parameter out entirely.
     */
    protected String category = "normal";

    protected UserModelInIf userModelInIf;

    private PostsUrils postsUrils;

    MorePopupWindow directMessagesPopwindow2;
    ReplyPopupWindow replyPopwindow;

    /**
     * Decides whether the adapter and the more-menu offer admin actions on every post, not just
     * the user's own.
     */
    private boolean space_admin = false;

    /**
     * Passing the flag through the arguments bundle rather than a field lets it survive the system
     * recreating the fragment.
     */
    public static NormalPostsListFragment newInstance(boolean lazyLoad) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("intent_boolean_lazyLoad", lazyLoad);
        NormalPostsListFragment fragment = new NormalPostsListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_posts_list);
        ButterKnife.bind(this, getContentView());
        // Registered here and unregistered in onDestroy; the two @Subscribe handlers receive
        // events only between those calls.
        EventBus.getDefault().register(this);
        setStatusBar(getActivity(), false, false);
        postsUrils = PostsUrils.getInstance();
        // The session user is read once here; moreOnClickListener and the MessageEvent handler
        // read it again for the latest login.
        userModelInIf = SessionStore.getUserModel();
        load.setVisibility(View.VISIBLE);
        rlNoData.setVisibility(View.GONE);
        // Without a signed-in user nothing below runs: the adapter stays null and no fetch starts,
        // though the event handlers can still call fetchPosts later.
        if (userModelInIf != null) {
            space_admin = userModelInIf.space_admin;
            // The flag read from the model is overwritten here, so admin status comes only from
            // the operator-authority check below.
            space_admin = false;

            // For example, home_location_id 7 with has_operator_authority_in [3, 7] makes
            // space_admin true; a null list leaves it false.
            if (!space_admin && userModelInIf.has_operator_authority_in != null)
                //用户是否是管理员或者是否是运营者
                space_admin = userModelInIf.has_operator_authority_in.contains(userModelInIf.home_location_id);

            // The admin flag is fixed when the adapter is built; a later MessageEvent replaces
            // only the user, not this flag.
            adapter = new NormalPostsAdapter(getActivity(), userModelInIf.user, posts, space_admin, this);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView.setAdapter(adapter);

            refreshLayout.setNeedLoadMore(true);
            refreshLayout.setNeedRefreshing(true);
            refreshLayout.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // A refresh replaces the whole list, so the page counter restarts before the
                    // request.
                    currentPage = 1;
                    fetchPosts(currentPage, true);
                }

                @Override
                public void onLoadmore() {
                    // The page number goes up before the request; a failed load-more steps it
                    // back, so the next attempt asks for the same page again.
                    fetchPosts(++currentPage, false);
                }
            });

            // First load uses isFresh true, which clears any posts already held in the list.
            currentPage = 1;
            fetchPosts(currentPage, true);
        }
    }

    @Override
    public void initToolbar() {

    }


    @Subscribe
    public void scanEvent(EmptyEvent emptyMessage) {

        // Any EmptyEvent reloads from page 1 and discards the pages already loaded.
        currentPage = 1;
        fetchPosts(currentPage, true);
    }

    @Subscribe
    public void scanEvent(MessageEvent messageEvent) {
        // Re-reading the session lets a changed login reach the adapter; if the session is now
        // empty, the adapter keeps its old user but the list still reloads.
        userModelInIf = SessionStore.getUserModel();
        if (adapter != null && userModelInIf != null)
            adapter.setUser(userModelInIf.user);
        currentPage = 1;
        fetchPosts(currentPage, true);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops bus delivery to a destroyed fragment; the helper then closes a
        // delete prompt that may still be open.
        EventBus.getDefault().unregister(this);
        ConfirmDialogHelper.dismiss();
    }

    /**
     * Event id given to ConfirmDialogHelper for the delete prompt and matched again in complete.
     */
    int DELETE = 0;

    /**
     * Called back with the id and post id passed to ConfirmDialogHelper.show. The post leaves the
     * list before the request is sent, so the row disappears at once; a failed response only shows
     * an error and does not put the post back.
     */
    @Override
    public void complete(int eventId, String postId) {
        if (eventId == DELETE) {
            PostModel post = getPost(postId);
            if (post != null) {
                posts.remove(post);
                adapter.notifyDataSetChanged();
            }

            postsUrils.deletePost(getActivity(), postId, new PostsUrils.OnResponse<PostModel.Comment>() {
                @Override
                public void onResponse(Response<PostModel.Comment> response) {
                    if (!response.isSuccessful()) {
                        ErrorUtil.handleError(getActivity(), response);
                    }
                }
            });
        }
    }

    /**
     * Requests one page and replaces the list when isFresh is true, otherwise appends to it. Page
     * 3 of category normal sends category=normal, page=3, per_page=20. The parameter shadows the
     * field, which is written only on failure.
     */
    final void fetchPosts(final int currentPage, final boolean isFresh) {
        Map<String, String> hashMap = new HashMap<>();
        if (!category.equals(""))
            hashMap.put("category", category);
        hashMap.put("page", Integer.toString(currentPage));
        hashMap.put("per_page", Integer.toString(20));
        // Retrofit runs the request in the background and delivers these callbacks on the main
        // thread, where they update views.
        getTalviliaApi().getPosts(hashMap).enqueue(new Callback<List<PostModel>>() {
            @Override
            public void onResponse(Call<List<PostModel>> call, Response<List<PostModel>> response) {
                if (response.isSuccessful()) {
                    List<PostModel> moreposts = response.body();
                    // The list is cleared only after a successful response, so a failed refresh
                    // keeps the posts already shown.
                    if (isFresh)
                        posts.clear();
                    posts.addAll(moreposts);
                    refreshAdaptr();
                } else {
                    // A failed load-more rolls the field back: if page 4 failed, currentPage
                    // becomes 3 and the next load-more asks for page 4 again.
                    if (!isFresh)
                        NormalPostsListFragment.this.currentPage = currentPage - 1;
                    // The empty view is shown on any error, even while earlier pages are still
                    // listed.
                    ivNoData.setImageResource(R.drawable.no_invitation);
                    tvNoData.setText(R.string.no_invitation);
                    showNoData(rlNoData, true);
                    ErrorUtil.handleError(getActivity(), response);
                }
                // Both spinners are stopped whether this was a refresh or a load-more.
                refreshLayout.setRefreshing(false);
                refreshLayout.setLoadMoreing(false);
                dismissProgressDialog();
            }

            @Override
            public void onFailure(Call<List<PostModel>> call, Throwable t) {
                Log.e(TAG, "Failed to get posts: " + t);
                if (!isFresh)
                    NormalPostsListFragment.this.currentPage = currentPage - 1;
                dismissProgressDialog();
                load.setVisibility(View.GONE);
                ErrorUtil.handleError(getActivity(), t);
                refreshLayout.setRefreshing(false);
                refreshLayout.setLoadMoreing(false);
                ivNoData.setImageResource(R.drawable.no_invitation);
                tvNoData.setText(R.string.no_invitation);
                showNoData(rlNoData, true);
            }
        });
    }

    /**
     * Linear search by id. It returns null when the post is no longer listed, for example after a
     * refresh replaced the list while a request was pending; every caller checks for that.
     */
    final PostModel getPost(String postId) {
        if (posts != null)
            for (PostModel postModel : posts)
                if (postId.equals(postModel.id))
                    return postModel;
        return null;
    }

    @Override
    public void moreOnClickListener(View view, final PostModel postModel) {
        // Reads the session afresh rather than the field, so the menu reflects the current login.
        final UserModelInIf userModelInIf = SessionStore.getUserModel();

        // Flag outcomes: someone else's post gives isMy false and isSpaceManger true, the author's
        // own post gives true and false, and an admin gets true and true whoever wrote the post.
        boolean isMy = false;
        boolean isSpaceManger = true;
        if (postModel.user != null && userModelInIf != null && userModelInIf.user != null)
            if (userModelInIf.user.id.equals(postModel.user.id)) {
                isMy = true;
                isSpaceManger = false;
            }

        if (space_admin) {
            isMy = true;
            isSpaceManger = true;
        }

        // The first listener is the delete action and the second is the reply action; the two
        // flags above are passed last.
        directMessagesPopwindow2 = new MorePopupWindow(getActivity(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                directMessagesPopwindow2.dismiss();
                // Passing 1.0f after dismissing undoes the background dimming the popup applied.
                directMessagesPopwindow2.dimBackground(getActivity(), 1.0f);

                // Confirming the prompt calls complete with DELETE and this post's id.
                ConfirmDialogHelper.show(getActivity(), CustomerApplication.getString2(R.string.delete_prompt),
                        NormalPostsListFragment.this, DELETE, postModel.id);
            }
        }, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                directMessagesPopwindow2.dismiss();
                directMessagesPopwindow2.dimBackground(getActivity(), 1.0f);
                // Without a logged-in user only a tip is shown; a post with no author opens
                // nothing.
                if (userModelInIf == null || userModelInIf.user == null)
                    Tips.showShort(getActivity(), CustomerApplication.getString2(R.string.comments_remind), true);
                else if (postModel.user!= null)
                {
                    replyPopwindow = new ReplyPopupWindow(postModel, getActivity(), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            replyPopwindow.dismiss();
                            replyPopwindow.dimBackground(getActivity(), 1.0f);
                            commentsOnClickListener(postModel.id, replyPopwindow.getInputText(),"");
                        }
                    });
                    replyPopwindow.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
            }
        }, isSpaceManger, isMy);

        directMessagesPopwindow2.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public void commentsOnClickListener(String postId, String context,String reply_id) {
        // On success the returned comment is appended to the cached post. If the post is gone or
        // its comments list is null, the server keeps the comment, but it only appears after the
        // next fetch.
        postsUrils.postComment(getActivity(), postId, context,reply_id, new PostsUrils.OnResponse<PostModel.Comment>() {
            @Override
            public void onResponse(Response<PostModel.Comment> response) {
                if (response.isSuccessful()) {
                    PostModel.Comment comment = response.body();
                    PostModel post = getPost(postId);
                    if (post != null)
                        if (post.comments != null) {
                            post.comments.add(comment);
                            refreshAdaptr();
                        }
                } else {
                    ErrorUtil.handleError(getActivity(), response);
                }
            }
        });
    }

    @Override
    public void giveALikeOnClickListener(PostModel post, final boolean likeOrNot) {
        final String postId = post.id;
        if (likeOrNot) {
            postsUrils.createPostVote(getActivity(), postId, new PostsUrils.OnResponse<PostModel.Vote>() {
                @Override
                public void onResponse(Response<PostModel.Vote> response) {
                    if (response.isSuccessful()) {
                        PostModel.Vote vote = response.body();
                        PostModel post = getPost(postId);
                        if (post != null) {
                            // When votes is null, is_voted and the count stay unchanged even
                            // though the server created the vote.
                            if (post.votes != null) {
                                post.votes.add(vote);
                                post.is_voted = true;
                                ++post.post_votes_count;
                            }
                        }
                        refreshAdaptr();
                    } else {

                        ErrorUtil.handleError(getActivity(), response);
                    }
                }
            });
        } else {
            postsUrils.deletePostVote(getActivity(), postId, new PostsUrils.OnResponse<PostModel.Vote>() {
                @Override
                public void onResponse(Response<PostModel.Vote> response) {
                    if (response.isSuccessful()) {
                        PostModel post = getPost(postId);
                        if (post != null) {
                            // is_voted is cleared even when votes is null. Every vote by the
                            // current user is removed, and the count drops by one, for example
                            // from 5 to 4.
                            post.is_voted = false;
                            if (post.votes != null) {
                                Iterator<PostModel.Vote> iterator = post.votes.iterator();
                                while (iterator.hasNext())
                                    if (iterator.next().user.id.equals(userModelInIf.user.id))
                                        iterator.remove();
                            }
                            --post.post_votes_count;

                            refreshAdaptr();
                        }
                    } else {
                        ErrorUtil.handleError(getActivity(), response);
                    }
                }
            });
        }
    }

    @Override
    public void deleteCommentOnClickListener(String postId, String commentId) {
        // The comment is removed locally only after the server confirms the delete.
        postsUrils.deletePostComment(getActivity(), postId, commentId, new PostsUrils.OnResponse<PostModel.Comment>() {
            @Override
            public void onResponse(Response<PostModel.Comment> response) {
                if (response.isSuccessful()) {
                    PostModel post = getPost(postId);
                    if (post != null) {

                        PostModel.Comment tem = null;
                        // The match is only remembered inside the loop; removing it afterwards
                        // avoids changing the list while it is being iterated.
                        for (PostModel.Comment comment : post.comments) {
                            if (comment.id.equals(commentId)) {
                                tem = comment;
                                break;
                            }
                        }
                        if (tem != null) {
                            post.comments.remove(tem);
                            refreshAdaptr();
                        }
                    }
                } else {
                    ErrorUtil.handleError(getActivity(), response);
                }
            }
        });

    }

    /**
     * Redraws the whole list and switches between the list and the empty view, hiding load in both
     * cases. An empty list, for example page 1 returning zero posts, shows the no-invitation image
     * and text.
     */
    final void refreshAdaptr() {
        if (adapter != null)
            adapter.notifyDataSetChanged();
        load.setVisibility(View.GONE);
        if (posts == null || posts.size() < 1) {
            ivNoData.setImageResource(R.drawable.no_invitation);
            tvNoData.setText(R.string.no_invitation);
            showNoData(rlNoData, true);
        } else
            showNoData(rlNoData, false);
    }

    @Override
    public void cliclNoResouresFrefresh() {
        // Reloads the current page with isFresh true, so after load-more reached page 3, a retry
        // shows only page 3's posts.
        fetchPosts(currentPage, true);
    }
}
