/*
 * Shows a paged, pull-to-refresh list of posts in the demand category and handles the actions its
 * adapter reports back: deleting a post, commenting, voting and removing comments.
 * onCreateViewLazy binds the views, reads the session user and registers on the event bus. Only
 * when a user is present does it build the adapter and load page 1; fetchPosts then fills the
 * shared posts list, which the adapter renders directly. Each action calls the server through
 * PostsUrils and, on success, edits the matching PostModel in posts in place before refreshing the
 * adapter.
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
import io.talvilia.client.module.posts.adapter.DemandPostsAdapter;
import io.talvilia.client.module.posts.adapter.PostsListening;
import io.talvilia.client.navigation.Navigator;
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

public class DemandPostsListFragment extends LazyFragment implements CompletionListener, PostsListening {

    /**
     * Passes the lazy-load choice through the arguments Bundle, which Android keeps when it
     * recreates the fragment.
     */
    public static DemandPostsListFragment newInstance(boolean isLazyLoad) {
        Bundle args = new Bundle();
        args.putBoolean("intent_boolean_lazyLoad", isLazyLoad);
        DemandPostsListFragment fragment = new DemandPostsListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    ReplyPopupWindow replyPopwindow;
    /**
     * The adapter is given this same list instance, so every change here needs a notify, through
     * refreshAdaptr or notifyDataSetChanged, before the rows update.
     */
    protected List<PostModel> posts = new ArrayList<PostModel>();
    /**
     * Last page requested, counted from 1 and reset to 1 on every fresh load.
     */
    protected int currentPage = 1;
    protected DemandPostsAdapter adapter;
    /**
     * Sent as the category filter; an empty string leaves the filter out of the request.
     */
    protected String category = "demand";
    MorePopupWindow directMessagesPopwindow2;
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
    protected UserModelInIf userModelInIf;
    private PostsUrils postsUrils;
    /**
     * Grants reply and delete on every post in the more menu; it is set in onCreateViewLazy and
     * passed to the adapter.
     */
    private boolean space_admin = false;
    /**
     * Request code passed to ConfirmDialogHelper and matched in complete to recognise a delete
     * confirmation.
     */
    int DELETE = 0;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_posts_list);
        // Views are bound before any of them is touched below.
        ButterKnife.bind(this, getContentView());
        userModelInIf = SessionStore.getUserModel();
        // Registered here and unregistered in onDestroy; both scanEvent handlers rely on this
        // registration to receive events.
        EventBus.getDefault().register(this);
        setStatusBar(getActivity(), false, false);
        postsUrils = PostsUrils.getInstance();
        load.setVisibility(View.VISIBLE);
        rlNoData.setVisibility(View.GONE);
        // Without a session user nothing else is set up: adapter stays null and no posts are
        // fetched.
        if (userModelInIf != null) {
            // 是否有管理员权限
            this.space_admin = userModelInIf.space_admin;
            space_admin = false;

            // Admin rights also come from operator authority over the user's home location: if
            // has_operator_authority_in contains home_location_id, space_admin becomes true.
            if (!space_admin) {
                if (userModelInIf.has_operator_authority_in != null) {
                    space_admin = userModelInIf.has_operator_authority_in.contains(userModelInIf.home_location_id);
                }
            }
            adapter = new DemandPostsAdapter(getActivity(), userModelInIf.user, posts, space_admin, this);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView.setAdapter(adapter);

            // onRefresh restarts at page 1 and replaces the list, while onLoadmore appends the
            // next page.
            this.refreshLayout.setNeedLoadMore(true);
            this.refreshLayout.setNeedRefreshing(true);
            this.refreshLayout.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    currentPage = 1;
                    fetchPosts(currentPage, true);
                }

                @Override
                public void onLoadmore() {
                    // The page is advanced before the request and rolled back on failure, so a
                    // failed load-more asks for the same page next time.
                    fetchPosts(++currentPage, false);
                }
            });
            currentPage = 1;
            fetchPosts(currentPage, true);
        }
    }

    /**
     * Any EmptyEvent posted on the default bus reloads the first page and replaces the list.
     */
    @Subscribe
    public void scanEvent(EmptyEvent emptyEvent) {
        currentPage = 1;
        fetchPosts(currentPage, true);
    }

    @Override
    public void initToolbar() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops event delivery to a destroyed fragment, and the confirm dialog is
        // dismissed so it does not outlive it.
        EventBus.getDefault().unregister(this);
        ConfirmDialogHelper.dismiss();
    }

    @Override
    public void complete(int id, final String _id) {
        if (id == DELETE) {
            postsUrils.deletePost(getActivity(), _id, new PostsUrils.OnResponse<PostModel.Comment>() {
                @Override
                public void onResponse(Response<PostModel.Comment> response) {
                    if (response.isSuccessful()) {
                        // The post is looked up by id once the response arrives, so the list is
                        // searched as it is now; if the post is gone nothing changes.
                        PostModel post = getPost(_id);
                        if (post != null) {
                            posts.remove(post);
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        ErrorUtil.handleError(getActivity(), response);
                    }
                }
            });
        }
    }

    /**
     * Requests one page of 20 posts. A fresh load clears posts before adding the results, and any
     * other load appends them. On an error response or a failure, a non-fresh load sets
     * currentPage to page - 1; for example, a load-more for page 3 that fails leaves currentPage
     * at 2. Every outcome stops the refresh and load-more spinners and dismisses the progress
     * dialog.
     */
    final void fetchPosts(final int page, final boolean fresh) {
        Map<String, String> map = new HashMap<String, String>();
        if (!category.equals("")) {
            map.put("category", category);
        }
        map.put("page", Integer.toString(page));
        map.put("per_page", Integer.toString(20));

        getTalviliaApi().getPosts(map).enqueue(new Callback<List<PostModel>>() {
            @Override
            public void onResponse(Call<List<PostModel>> call, Response<List<PostModel>> response) {
                if (response.isSuccessful()) {
                    List<PostModel> data = response.body();
                    if (fresh) {
                        // Clearing waits until the new page has arrived, so the old rows stay
                        // visible while loading and remain if the request fails.
                        posts.clear();
                    }
                    posts.addAll(data);
                    refreshAdaptr();
                } else {
                    // An error response shows the empty-state view even when rows are already
                    // listed.
                    if (!fresh)
                        currentPage = page - 1;
                    ivNoData.setImageResource(R.drawable.no_invitation);
                    tvNoData.setText(R.string.no_invitation);
                    showNoData(rlNoData, true);
                    ErrorUtil.handleError(getActivity(), response);
                }
                refreshLayout.setRefreshing(false);
                refreshLayout.setLoadMoreing(false);
                dismissProgressDialog();
            }

            @Override
            public void onFailure(Call<List<PostModel>> call, Throwable t) {
                Log.e(TAG, "Failed to get posts: " + t);
                if (!fresh)
                    currentPage = page - 1;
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
     * Linear search by id over the current posts. It returns null when the id is absent, and each
     * caller checks for that.
     */
    final PostModel getPost(String id) {
        if (posts != null) {
            for (PostModel post : posts) {
                if (id.equals(post.id)) {
                    return post;
                }
            }
        }
        return null;
    }

    /**
     * Notifies the adapter, hides the loading text and toggles the empty-state view: zero posts
     * show it, and one or more hide it.
     */
    final void refreshAdaptr() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        load.setVisibility(View.GONE);
        if (posts == null || posts.size() < 1) {

            ivNoData.setImageResource(R.drawable.no_invitation);
            tvNoData.setText(R.string.no_invitation);
            showNoData(rlNoData, true);
        } else {  // 如果列表有数据
            showNoData(rlNoData, false);
        }
    }

    @Override
    public void cliclNoResouresFrefresh() {
        fetchPosts(currentPage, true);
    }

    @Override
    public void moreOnClickListener(View v, final PostModel postModel) {
        final UserModelInIf userModel = SessionStore.getUserModel();
        boolean canReply = true;
        boolean delete = false;

        // 如果是本人不可以给自己回复，同时可以删除邀约
        if (postModel.user != null &&
                userModel.user.id.equals(postModel.user.id)) {
            canReply = false;
            delete = true;
        }

        // 管理员可以回复和删除
        if (space_admin) {
            canReply = true;
            delete = true;
        }

        // The first listener handles delete through a confirmation, which calls complete with
        // DELETE and the post id.
        directMessagesPopwindow2 = new MorePopupWindow(getActivity(), new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                directMessagesPopwindow2.dismiss();
                directMessagesPopwindow2.setBackgroundAlpha(getActivity(), 1f);
                ConfirmDialogHelper.show(getActivity(), CustomerApplication.getString2(R.string.delete_prompt), DemandPostsListFragment.this, DELETE, postModel.id);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                directMessagesPopwindow2.dismiss();
                directMessagesPopwindow2.setBackgroundAlpha(getActivity(), 1f);
                // Opening the details needs a signed-in user; otherwise a reminder tip is shown.
                if (userModel != null && userModel.user != null) {
                    if (postModel.user != null) {
                        Navigator.openVotesCommentsDetails(getActivity(), postModel, "demand");
                    }
                } else {
                    Tips.showShort(getActivity(), CustomerApplication.getString2(R.string.comments_remind), true);
                }
            }
        }, canReply, delete, CustomerApplication.getString2(R.string.check_consulting));
        directMessagesPopwindow2.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public void commentsOnClickListener(final String postModelId, String msg, String replyToId) {
        // On success the comment returned by the server is appended to the cached post; if the
        // post or its comment list is missing, nothing is refreshed.
        postsUrils.postComment(getActivity(), postModelId, msg, replyToId, new PostsUrils.OnResponse<PostModel.Comment>() {
            @Override
            public void onResponse(Response<PostModel.Comment> response) {
                if (response.isSuccessful()) {
                    PostModel.Comment comment = response.body();
                    PostModel post = getPost(postModelId);
                    if (post != null && post.comments != null) {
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
    public void giveALikeOnClickListener(PostModel postModel, boolean hasVote) {
        final String postModelId = postModel.id;
        if (hasVote) {
            postsUrils.createPostVote(getActivity(), postModelId, new PostsUrils.OnResponse<PostModel.Vote>() {

                @Override
                public void onResponse(Response<PostModel.Vote> response) {
                    if (response.isSuccessful()) {
                        PostModel.Vote vote = response.body();
                        PostModel post = getPost(postModelId);
                        if (post != null && post.votes != null) {
                            post.votes.add(vote);
                            post.is_voted = true;
                            post.post_votes_count++;
                        }
                        // Refreshed even when the post was not found, unlike the removal branch.
                        refreshAdaptr();
                    } else {
                        ErrorUtil.handleError(getActivity(), response);
                    }
                }
            });

        } else {
            postsUrils.deletePostVote(getActivity(), postModelId, new PostsUrils.OnResponse<PostModel.Vote>() {
                @Override
                public void onResponse(Response<PostModel.Vote> response) {
                    if (response.isSuccessful()) {
                        PostModel post = getPost(postModelId);
                        if (post != null) {
                            post.is_voted = false;
                            if (post.votes != null) {
                                // Removing through the iterator lets entries be dropped during the
                                // loop without a ConcurrentModificationException.
                                Iterator<PostModel.Vote> it = post.votes.iterator();
                                while (it.hasNext()) {
                                    if (it.next().user.id.equals(userModelInIf.user.id)) {
                                        it.remove();
                                    }
                                }
                            }
                            post.post_votes_count--;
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
    public void deleteCommentOnClickListener(final String postModel, final String commentsId) {
        // Finds the comment by id in the cached post and removes it, refreshing only when it was
        // found.
        postsUrils.deletePostComment(getActivity(), postModel, commentsId, new PostsUrils.OnResponse<PostModel.Comment>() {
            @Override
            public void onResponse(Response<PostModel.Comment> response) {
                if (response.isSuccessful()) {
                    PostModel post = getPost(postModel);
                    if (post != null) {
                        PostModel.Comment vote = null;
                        for (PostModel.Comment v : post.comments) {
                            if (v.id.equals(commentsId)) {
                                vote = v;
                                break;
                            }
                        }
                        if (vote != null) {
                            post.comments.remove(vote);
                            refreshAdaptr();
                        }
                    }
                } else {
                    ErrorUtil.handleError(getActivity(), response);
                }
            }
        });
    }


    @Subscribe
    public void scanEvent(MessageEvent messageEvent) {
        userModelInIf = SessionStore.getUserModel();
        if (adapter != null) {
            adapter.setUser(userModelInIf.user);
        }
        currentPage = 1;
        fetchPosts(currentPage, true);
    }

}
