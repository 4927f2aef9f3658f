/*
 * Shows one demand post, whose id comes from the intent extra "posts_id". It loads the post from
 * the API and renders the author, time, tags, solved state, images, voter avatars and names, and
 * comments. Commenting, voting, deleting a comment and marking the post solved go through
 * PostsUrils or the API, and each response is passed to isSuccessful, which re-fetches the post
 * and redraws the whole screen through updateView. Deleting the post itself goes through a confirm
 * dialog that calls back into complete, which posts an EmptyEvent on the EventBus and closes the
 * screen.
 */
package io.talvilia.client.module.posts.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import io.talvilia.client.R;
import io.talvilia.client.adapter.ImageAdapter;
import io.talvilia.client.base.CustomerApplication;
import io.talvilia.client.base.ImageConfig;
import io.talvilia.client.base.sliding.app.SwipeBackActivity;
import io.talvilia.client.bean.CircleTransform;
import io.talvilia.client.callback.CompletionListener;
import io.talvilia.client.dialog.ConfirmDialogHelper;
import io.talvilia.client.event.EmptyEvent;
import io.talvilia.client.helper.DensityUtil;
import io.talvilia.client.helper.ResourceUtil;
import io.talvilia.client.model.PostModel;
import io.talvilia.client.model.UserModelInIf;
import io.talvilia.client.module.myTeam.adapter.Tag2Adapter;
import io.talvilia.client.module.posts.PostsUrils;
import io.talvilia.client.module.posts.adapter.DemandCommentsAdapter;
import io.talvilia.client.module.posts.adapter.PostsListening;
import io.talvilia.client.navigation.Navigator;
import io.talvilia.client.navigation.SessionStore;
import io.talvilia.client.util.ErrorUtil;
import io.talvilia.client.util.TimeUtils;
import io.talvilia.client.util.Tips;
import io.talvilia.client.view.MorePopupWindow;
import io.talvilia.client.view.NoScrollGridView;
import io.talvilia.client.view.ReplyPopupWindow;
import io.talvilia.client.view.flowTag.FlowTagLayout;
import io.talvilia.client.view.roundimage.CircleImageView;
import io.talvilia.client.view.roundimage.PileLayout;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the CompletionListener for the delete confirm dialog and as the PostsListening callback
 * given to the comment adapter, so both route user actions back into this screen.
 */
public class DemandPostsDetailsActivity extends SwipeBackActivity implements CompletionListener,PostsListening {


    @BindView(R.id.date)
    TextView date;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.relative1)
    RelativeLayout relative1;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.more)
    ImageView more;
    @BindView(R.id.tag_flow_layout)
    FlowTagLayout tag;
    @BindView(R.id.img_list)
    NoScrollGridView imgList;
    @BindView(R.id.user_icon)
    ImageView userIcon;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.comments_list)
    ListView commentsList;
    @BindView(R.id.consulting_number)
    TextView consultingNumber;
    @BindView(R.id.pile_items)
    PileLayout pileLayout;
    @BindView(R.id.operation)
    TextView operation;
    @BindView(R.id.solve_state)
    TextView solveState;
    @BindView(R.id.im_solve_state)
    ImageView imSolveState;
    @BindView(R.id.toolbar_base)
    RelativeLayout toolbar;
    @BindView(R.id.votes_number)
    TextView votesNumber;
    @BindView(R.id.img_base)
    ImageView img;
    @BindView(R.id.ll_pile_layout)
    LinearLayout llPileLayout;
    @BindView(R.id.company_name)
    TextView companyName;

    /**
     * Kept in a field so the popup's own click listeners can dismiss it and restore the background
     * dim.
     */
    MorePopupWindow directMessagesPopwindow2;//发消息PopupWindow
    UserModelInIf userModelInIf;//登录用户信息
    /**
     * Replaced each time a reply popup opens; the send listener reads the typed text back from
     * this field.
     */
    ReplyPopupWindow replyPopwindow;//回复PopupWindow
    /**
     * Shared helper, obtained once in onCreate, that sends the comment, vote and delete requests
     * used below.
     */
    private PostsUrils postsUrils;


    /**
     * Set once in onCreate and reused by isSuccessful, so every refresh reloads the same post.
     */
    private String postsId = "";
    private int showVoteHeadCount = 5;//点赞用户头像显示个数
    private int nameNumber = 3;//点赞人数显示个数

    // 判断是否是空间管理员
    private boolean space_admin = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.demand_posts_details_fragment);
        ButterKnife.bind(this);

        // The session user decides ownership checks later, such as whether the operation button
        // marks the post solved or opens a reply.
        userModelInIf = SessionStore.getUserModel();

        if (userModelInIf != null)
            space_admin = userModelInIf.space_admin;

        space_admin = false;
        initTitleAndBack(toolbar, getResources().getString(R.string.invitation_detail));
        line.setVisibility(View.GONE);

        postsUrils = PostsUrils.getInstance();

        // If the extra is absent this is null, and the request is still sent with it.
        postsId = getIntent().getStringExtra("posts_id");
        getSearchDetails(postsId);
    }

    /**
     * A progress dialog is shown before the call and dismissed on success, on an error status and
     * on failure, so it never stays up after a response.
     */
    private void getSearchDetails(final String posts_id) {
        showProgressDialog();
        getTalviliaApi().getPost(posts_id).enqueue(new Callback<PostModel>() {
            @Override
            public void onResponse(Call<PostModel> call, Response<PostModel> response) {
                if (response.isSuccessful()) {
                    updateView(response.body());
                } else {
                    ErrorUtil.handleError(DemandPostsDetailsActivity.this, response);
                }
                dismissProgressDialog();
            }

            @Override
            public void onFailure(Call<PostModel> call, Throwable t) {
                Log.e(TAG, "Failed to get search details" + t);
                ErrorUtil.handleError(DemandPostsDetailsActivity.this, t);
                dismissProgressDialog();
            }
        });
    }

    //悬赏评论
    final void httpPostCommentshttp(String posts_id, String content, String parent_id) {
        // Sends a top-level comment, because the parent id is empty, and then refreshes the post
        // through isSuccessful on any response.
        postsUrils.postComment(this, posts_id, content, parent_id, new PostsUrils.OnResponse<PostModel.Comment>() {
            @Override
            public void onResponse(Response<PostModel.Comment> response) {
                isSuccessful(response);
            }
        });
    }

    /**
     * Flag passed to ConfirmDialogHelper; complete compares against it to know the confirmation
     * was for deleting the post.
     */
    int DELETE = 0;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes any confirm dialog still open so it does not outlive this activity.
        ConfirmDialogHelper.dismiss();
    }

    @Override
    public void complete(int flag, String id) {
        // Only the delete flag is handled; other flags are ignored.
        if (flag == DELETE) {
            postsUrils.deletePost(this, id, new PostsUrils.OnResponse<PostModel.Comment>() {
                @Override
                public void onResponse(Response<PostModel.Comment> response) {
                    if (response.isSuccessful()) {
                        // On success, other screens are notified through an EmptyEvent and this
                        // screen closes, because the post it shows no longer exists.
                        EventBus.getDefault().post(new EmptyEvent());
                        finish();
                    } else {
                        ErrorUtil.handleError(DemandPostsDetailsActivity.this, response);
                    }
                }
            });
        }
    }

    /**
     * Called again after every refresh, so each view is reset or set on every call instead of
     * relying on a previous render.
     */
    public void updateView(final PostModel model) {
        content.setText(model.content);
        //填写用户姓名和公司
        postsUrils.setUiName(model, userName, companyName);

        java.util.Date timestamp = model.getCreated_at();
        date.setText(TimeUtils.format(timestamp));//处理时间

        Glide.with(CustomerApplication.getContext())
                .load(model.getAvatar(ImageConfig.ImageSize.THUMBNAIL)).transform(new CircleTransform(this))
                .error(R.drawable.head).into(userIcon);

        // Image, vote and container views start hidden and their click listeners are cleared, so a
        // redraw with fewer images or no votes leaves no stale content behind.
        imgList.setVisibility(View.GONE);
        relative1.setVisibility(View.GONE);

        pileLayout.setVisibility(View.GONE);
        llPileLayout.setVisibility(View.GONE);
        img.setVisibility(View.GONE);
        imgList.setOnItemClickListener(null);
        img.setOnClickListener(null);

        userIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //进入名片详情
                Navigator.openPersonalCenter(DemandPostsDetailsActivity.this, model.user.id);
            }
        });

        // A fresh Tag2Adapter is built on each render and filled from model.tags; with no tags the
        // layout is hidden.
        if (model.tags != null && model.tags.size() > 0) {
            Tag2Adapter tag2Adapter = new Tag2Adapter<>(this);
            tag.setTagCheckedMode(0);
            tag.setAdapter(tag2Adapter);
            tag.setVisibility(View.VISIBLE);
            tag2Adapter.clearAndAddAll(model.tags);
        } else {
            tag.setVisibility(View.GONE);
        }

        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moreOnClickListener(v, model);
            }
        });

        // For the post's owner the operation button offers "resolved" only while solved_at is
        // empty and is hidden once solved; for anyone else it reads "consulting".
        if (userModelInIf != null && userModelInIf.user != null && userModelInIf.user.id.equals(model.user.id)) {
            if (TextUtils.isEmpty(model.solved_at)) {
                operation.setVisibility(View.VISIBLE);
                operation.setText(R.string.tag_resolved);
            } else {
                operation.setVisibility(View.GONE);
            }
        } else {
            operation.setText(R.string.consulting);
        }

        // An empty solved_at means unsolved, shown with the submitted icon in orange; any value
        // means solved, shown in green.
        if (TextUtils.isEmpty(model.solved_at)) {
            imSolveState.setImageResource(R.drawable.img_icon_has_been_submitted);
            solveState.setText(R.string.to_be_solved);
            solveState.setTextColor(getResources().getColor(R.color.text_color_orange_ff));
        } else {
            imSolveState.setImageResource(R.drawable.img_icon_has_been_completed);
            solveState.setText(R.string.solved);
            solveState.setTextColor(getResources().getColor(R.color.main_green));
        }

        // A null vote list counts as zero, which leaves the votes area hidden.
        int size = 0;
        if (model.votes != null)
            size = model.votes.size();

        votesNumber.setText("");

        // Avatars are removed first so a redraw does not append a second set.
        if (size > 0) {
            relative1.setVisibility(View.VISIBLE);
            pileLayout.setVisibility(View.VISIBLE);//点赞人头像
            llPileLayout.setVisibility(View.VISIBLE);
            pileLayout.removeAllViews();
            // Caps the avatars at showVoteHeadCount; with 8 votes only the first 5 are inflated.
            if (size > showVoteHeadCount) {
                size = showVoteHeadCount;
            }
            StringBuffer buffer = new StringBuffer();

            // Each avatar opens the voter's personal center; the current user's own name is
            // replaced by the "my" string in the name list.
            for (int i = 0; i < size; i++) {
                final PostModel.Vote vote = model.votes.get(i);
                CircleImageView circleImageView = (CircleImageView) LayoutInflater.from(this).inflate(R.layout.item_praise, pileLayout, false);
                Glide.with(CustomerApplication.getContext())
                        .load(vote.getAvatar(ImageConfig.ImageSize.THUMBNAIL))
                        .error(R.drawable.placeholder_round).into(circleImageView);
                pileLayout.addView(circleImageView);
                circleImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //进入名片详情
                        Navigator.openPersonalCenter(DemandPostsDetailsActivity.this, vote.user.id);
                    }
                });

                if (i <= nameNumber) {
                    if (userModelInIf != null && userModelInIf.user != null && userModelInIf.user.id.equals(vote.user.id)) {
                        buffer.append(CustomerApplication.getString2(R.string.my));
                    } else {
                        buffer.append(vote.user.name);
                    }
                    // Names are joined with "、" except after the last shown one; with three voters
                    // A, B, C the text is "A、B、C".
                    if (size > 1 && i != size - 1)
                        buffer.append("、");
                }
            }
            // The names-only text is set first and overwritten below when the total is large
            // enough.
            votesNumber.setText(ResourceUtil.getFormattedString(R.string.consulting_number_1, buffer.toString()));

            int post_votes_count = model.post_votes_count;//显示总点赞总数
            // The total-count wording is used only from showVoteHeadCount votes up; 42 votes shows
            // 42, 120 shows "99+", and 3 votes keeps the names-only text.
            if (post_votes_count >= showVoteHeadCount) {//总数大于显示头像数
                if (post_votes_count > 99) {
                    votesNumber.setText(ResourceUtil.getFormattedString(R.string.consulting_number_2, buffer.toString(), "99+"));
                } else {
                    votesNumber.setText(ResourceUtil.getFormattedString(R.string.consulting_number_2, buffer.toString(), post_votes_count));
                }
            }
        }

        // The container holding votes and comments is shown if there is at least one vote or one
        // comment.
        if (model.comments != null && model.comments.size() > 0) {
            relative1.setVisibility(View.VISIBLE);
        }

        // The adapter receives this activity as its listener, so comment replies, likes and
        // deletions come back through the PostsListening methods.
        DemandCommentsAdapter demandCommentsAdapter = new DemandCommentsAdapter(this, model.comments, this);
        commentsList.setAdapter(demandCommentsAdapter);

        consultingNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                postComments(model, view);
            }
        });

        // The ownership check is repeated at click time: the owner marks the post solved, and
        // anyone else opens the reply popup.
        operation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (userModelInIf != null && userModelInIf.user != null && userModelInIf.user.id.equals(model.user.id)) {
                    putPosts(model);
                } else {
                    postComments(model, view);
                }
            }
        });

        // Two or more images go into the grid, and a tap opens the image viewer at that position;
        // exactly one uses the single ImageView; none hides both.
        if (model.images.size() > 1) {
            img.setVisibility(View.GONE);
            imgList.setVisibility(View.VISIBLE);
            ImageAdapter imageAdapter = new ImageAdapter(this, model.images);
            imgList.setAdapter(imageAdapter);
            imgList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Navigator.openImageList(DemandPostsDetailsActivity.this, (ArrayList<String>) model.images, position);
                }
            });
        } else if (model.images.size() == 1) {
            img.setVisibility(View.VISIBLE);
            imgList.setVisibility(View.GONE);
            LinearLayout.LayoutParams parms = (LinearLayout.LayoutParams) img.getLayoutParams();
            // The single image is half the screen width tall, for example 540 px on a 1080 px wide
            // screen, with its width wrapping the content.
            parms.height = DensityUtil.getScreenWidth(this) / 2;
            parms.width = LinearLayout.LayoutParams.WRAP_CONTENT;
            img.setLayoutParams(parms);
            String url = model.images.get(0);
            Glide.with(CustomerApplication.getContext())
                    .load(url)
                    .error(R.drawable.default_error).fitCenter().into(img);
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Navigator.openImageList(DemandPostsDetailsActivity.this, (ArrayList<String>) model.images, 0);
                }
            });
        } else {
            img.setVisibility(View.GONE);
            imgList.setVisibility(View.GONE);
        }
    }
    //更多 PopupWindow
    @Override
    public void moreOnClickListener(View v, final PostModel SearchDetails) {
        // Without a logged-in session user the method returns and no popup appears.
        boolean deleteTag = false;//是否可以删除
        boolean replyTag = false;//是否可以回复
        final UserModelInIf model = SessionStore.getUserModel();
        if (model == null || model.user == null)
            return;
        // The author may delete but not reply, and others may reply but not delete; space_admin
        // enables both.
        if (SearchDetails.user != null && model.user.id.equals(SearchDetails.user.id)) {
            deleteTag = true;
        } else {
            replyTag = true;
        }
        if (space_admin) {
            deleteTag = true;
            replyTag = true;
        }

        // The first listener confirms deletion through ConfirmDialogHelper, which later calls
        // complete with DELETE and the post id; the second opens a reply popup for the post.
        directMessagesPopwindow2 = new MorePopupWindow(this, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                directMessagesPopwindow2.dismiss();
                directMessagesPopwindow2.dimBackground(DemandPostsDetailsActivity.this, 1f);
                ConfirmDialogHelper.show(DemandPostsDetailsActivity.this, CustomerApplication.getString2(
                        R.string.delete_prompt), DemandPostsDetailsActivity.this, DELETE, SearchDetails.id);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                directMessagesPopwindow2.dismiss();
                directMessagesPopwindow2.dimBackground(DemandPostsDetailsActivity.this, 1f);
                if (model == null && model.user == null) {
                    Tips.showShort(DemandPostsDetailsActivity.this, CustomerApplication.getString2(R.string.comments_remind), true);
                    return;
                }
                if (SearchDetails.user == null)
                    return;
                // Sending from this popup posts a top-level comment on the post through
                // commentsOnClickListener.
                replyPopwindow = new ReplyPopupWindow(SearchDetails, DemandPostsDetailsActivity.this, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        replyPopwindow.dismiss();
                        replyPopwindow.dimBackground(DemandPostsDetailsActivity.this, 1f);
                        commentsOnClickListener(SearchDetails.id, replyPopwindow.getInputText(), "");//评论
                    }
                });
                replyPopwindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        },  replyTag, deleteTag,
                CustomerApplication.getString2(R.string.consulting));
        directMessagesPopwindow2.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public void commentsOnClickListener(String post_id, String content, String parent_id) {
        postsUrils.postComment(this, post_id, content, parent_id, new PostsUrils.OnResponse<PostModel.Comment>() {
            @Override
            public void onResponse(Response<PostModel.Comment> response) {
                isSuccessful(response);
            }
        });
    }

    @Override
    public void giveALikeOnClickListener(PostModel searchDetails, boolean isLiked) {
        // isLiked true creates a vote and false removes it; both refresh the post through
        // isSuccessful.
        String id = searchDetails.id;
        if (isLiked) {
            postsUrils.createPostVote(this, id, new PostsUrils.OnResponse<PostModel.Vote>() {
                @Override
                public void onResponse(Response<PostModel.Vote> response) {
                    isSuccessful(response);
                }
            });

        } else {
            postsUrils.deletePostVote(this, id, new PostsUrils.OnResponse<PostModel.Vote>() {
                @Override
                public void onResponse(Response<PostModel.Vote> response) {
                    isSuccessful(response);
                }
            });
        }
    }

    //删除评论
    @Override
    public void deleteCommentOnClickListener(String post_id, String comments_id) {
        // Removes one comment of the given post, then reloads the post so the list redraws without
        // it.
        postsUrils.deletePostComment(this, post_id, comments_id, new PostsUrils.OnResponse<PostModel.Comment>() {
            @Override
            public void onResponse(Response<PostModel.Comment> response) {
                isSuccessful(response);
            }
        });
    }


    /**
     * 判断操作是否成功
     */
    public void isSuccessful(Response response) {
        //成功后重新获取舜赏详情
        if (response.isSuccessful()) {
            // Always reloads postsId rather than an id from the response, so the whole screen is
            // redrawn from fresh server data.
            getSearchDetails(postsId);
        } else {
            ErrorUtil.handleError(DemandPostsDetailsActivity.this, response);
        }
    }

    //悬赏解决
    final void putPosts(final PostModel SearchDetails) {
        // Marks the post solved on the server; the redraw then hides the operation button for the
        // owner and shows the solved state.
        getTalviliaApi().markPostAsSolved(SearchDetails.id).enqueue(new Callback<PostModel>() {
            @Override
            public void onResponse(Call<PostModel> call, Response<PostModel> response) {
                isSuccessful(response);
                // The EmptyEvent is posted for every response that reaches here, including error
                // statuses, after the reload or error handling has started.
                EventBus.getDefault().post(new EmptyEvent());
            }

            @Override
            public void onFailure(Call<PostModel> call, Throwable t) {
                ErrorUtil.handleError(DemandPostsDetailsActivity.this, t);
            }
        });
    }

    //进入评论
    final void postComments(final PostModel SearchDetails, View view) {
        // Posts without an author are skipped, and users without a session only get the
        // consulting_remind tip.
        if (SearchDetails.user == null)
            return;
        if (userModelInIf == null || userModelInIf.user == null) {
            Tips.showShort(DemandPostsDetailsActivity.this, CustomerApplication.getString2(R.string.consulting_remind), true);
            return;
        }
        // Sending reads the typed text from replyPopwindow and posts it as a top-level comment
        // through httpPostCommentshttp.
        replyPopwindow = new ReplyPopupWindow(SearchDetails, this, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                replyPopwindow.dismiss();
                replyPopwindow.dimBackground(DemandPostsDetailsActivity.this, 1f);
                httpPostCommentshttp(SearchDetails.id, replyPopwindow.getInputText(), "");//评论
            }
        });
        replyPopwindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
}
