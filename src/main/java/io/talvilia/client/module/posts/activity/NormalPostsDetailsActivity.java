/*
 * Shows the detail screen for a single post, fetched by the id passed in the launching intent,
 * with its author, text, images, vote heads and comments. Each write action (comment, vote,
 * unvote, delete comment) goes through the shared PostsUrils helper, and on success isSuccessful
 * re-fetches the post so updateView redraws the whole screen from fresh server data. Because
 * updateView runs again after every change, it first hides sections and clears listeners, then
 * shows only what the new data needs. Deleting the post itself goes through a confirm dialog whose
 * callback is complete; on success it posts an EmptyEvent on the EventBus and closes the screen.
 */
package io.talvilia.client.module.posts.activity;

import android.animation.Animator;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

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
import io.talvilia.client.helper.AnimationUtil;
import io.talvilia.client.helper.DensityUtil;
import io.talvilia.client.helper.ResourceUtil;
import io.talvilia.client.model.PostModel;
import io.talvilia.client.model.UserModelInIf;
import io.talvilia.client.module.posts.PostsUrils;
import io.talvilia.client.module.posts.adapter.CommentsAdapter;
import io.talvilia.client.module.posts.adapter.PostsListening;
import io.talvilia.client.navigation.Navigator;
import io.talvilia.client.navigation.SessionStore;
import io.talvilia.client.util.ErrorUtil;
import io.talvilia.client.util.TimeUtils;
import io.talvilia.client.util.Tips;
import io.talvilia.client.util.UIUtils;
import io.talvilia.client.view.MorePopupWindow;
import io.talvilia.client.view.NoScrollGridView;
import io.talvilia.client.view.ReplyPopupWindow;
import io.talvilia.client.view.roundimage.CircleImageView;
import io.talvilia.client.view.roundimage.PileLayout;

/**
 * 描述：普通动态详情界面
 * <p>
 */
public class NormalPostsDetailsActivity extends SwipeBackActivity implements CompletionListener, PostsListening {


    @BindView(R.id.line)
    View line;


    @BindView(R.id.vote)
    ImageView votes;

    @BindView(R.id.userIcon)
    ImageView userIcon;
    @BindView(R.id.comments)
    ImageView comments;
    @BindView(R.id.userName)
    TextView userName;
    @BindView(R.id.date)
    TextView date;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.comments_list)
    ListView commentsList;
    @BindView(R.id.more)
    ImageView more;
    @BindView(R.id.relative1)
    RelativeLayout relative1;
    @BindView(R.id.pile_layout)
    PileLayout pileLayout;
    @BindView(R.id.toolbar)
    RelativeLayout toolbar;
    @BindView(R.id.votes_number)
    TextView votesNumber;
    @BindView(R.id.linearLayout)
    RelativeLayout linearLayout;
    @BindView(R.id.votes_automatic)
    LottieAnimationView votesAutomatic;
    @BindView(R.id.img_list)
    NoScrollGridView imgList;
    @BindView(R.id.votes_rel)
    RelativeLayout votesrel;
    @BindView(R.id.company_name)
    TextView companyName;
    @BindView(R.id.ll_pile_layout)
    LinearLayout llPileLayout;


    /**
     * Session user, read once in onCreate; updateView compares vote authors against its user id to
     * show the "my" label instead of a name.
     */
    private UserModelInIf userModelInIf;
    private PostsUrils postsUrils;
    /**
     * Keeps the id from the intent so that every later refresh in isSuccessful reloads the same
     * post.
     */
    private String postsId = "";
    /**
     * Upper limit on avatar heads drawn in the pile layout, and also the total vote count at which
     * the summary switches to the counted text format.
     */
    private int showVoteHeadCount = 5;
    private int nameNumber = 3;//显示人名的个数
    /**
     * Decides in moreOnClickListener whether the menu offers both delete and reply regardless of
     * who wrote the post.
     */
    private boolean space_admin = false;
    /**
     * Makes sure one finished like animation sends at most one vote request; it is set true before
     * playing and cleared the first time onAnimationEnd runs.
     */
    boolean isPerform = true;//判断是否是触摸屏幕执行的动画
    /**
     * Is false while the like animation is playing, so more taps on the vote icon are ignored
     * until onAnimationEnd sets it back.
     */
    boolean isClickable = true;//动画执行
    /**
     * Type code handed to ConfirmDialogHelper together with the post id; complete receives it back
     * and compares it to pick the delete action.
     */
    int DELETE = 0;//弹窗删除标志位

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.normal_posts_details_fragment);
        ButterKnife.bind(this);
        userModelInIf = SessionStore.getUserModel();
        space_admin = userModelInIf.space_admin;
        space_admin = false;

        // The shared divider under the toolbar is hidden on this screen.
        initTitleAndBack(toolbar, getResources().getString(R.string.all_dynamic_detail));
        line.setVisibility(View.GONE);
        postsUrils = PostsUrils.getInstance();
        // If the extra is missing this is null and the request below is sent with a null id.
        postsId = this.getIntent().getStringExtra("posts_id");
        getSearchDetails(postsId);
    }

    /**
     * Loads the post asynchronously through the Retrofit service; a 2xx body goes to updateView,
     * and other HTTP codes or network failures go to ErrorUtil. It is used for the first load and
     * for every refresh after a write.
     */
    private void getSearchDetails(String postId) {
        getTalviliaApi().getPost(postId).enqueue(new Callback<PostModel>() {
            @Override
            public void onResponse(Call<PostModel> call, Response<PostModel> response) {
                if (response.isSuccessful()) {
                    updateView(response.body());
                } else {
                    ErrorUtil.handleError(NormalPostsDetailsActivity.this, response);
                }
            }

            @Override
            public void onFailure(Call<PostModel> call, Throwable t) {
                ErrorUtil.handleError(NormalPostsDetailsActivity.this, t);
            }
        });
    }

    /**
     * Held as a field so the send listener created inside the click handler can reach the same
     * popup to dismiss it and read its input.
     */
    ReplyPopupWindow replyPopwindow;

    /**
     * Sends a top-level comment (empty reply target) and, through isSuccessful, reloads the post
     * when the server accepts it.
     */
    final void httpPostCommentshttp(String post_id, String text, String BeRepliedId) {
        postsUrils.postComment(this, post_id, text, BeRepliedId, new PostsUrils.OnResponse<PostModel.Comment>() {
            @Override
            public void onResponse(Response<PostModel.Comment> response) {
                isSuccessful(response);
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses any confirm dialog still showing so it does not outlive the activity's window.
        ConfirmDialogHelper.dismiss();
    }

    //弹窗点击事件
    @Override
    public void complete(int type, String value) {
        if (type == DELETE) {
            //删除事件
            postsUrils.deletePost(this, value, new PostsUrils.OnResponse<PostModel.Comment>() {
                @Override
                public void onResponse(Response<PostModel.Comment> response) {
                    if (response.isSuccessful()) {
                        // Tells other screens that hold post lists to refresh before this screen
                        // closes, since the post no longer exists.
                        EventBus.getDefault().post(new EmptyEvent());
                        finish();
                    } else {
                        ErrorUtil.handleError(NormalPostsDetailsActivity.this, response);
                    }
                }
            });
            return;
        }
    }

    /**
     * 显示数据更新视图
     *
     * @param response 返回数据
     */
    public void updateView(final PostModel response) {
        content.setText(response.content);
        postsUrils.setUiName(response, userName, companyName);
        date.setText(TimeUtils.format(response.getCreated_at()));
        // The application context is used so the image load is not tied to this activity's
        // lifecycle; the avatar is cropped to a circle and falls back to a default head on error.
        Glide.with(CustomerApplication.getContext())
                .load(response.getAvatar(ImageConfig.ImageSize.THUMBNAIL))
                .transform(new BitmapTransformation[]{new CircleTransform(this)})
                .error(R.drawable.head)
                .into(userIcon);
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
                Navigator.openPersonalCenter(NormalPostsDetailsActivity.this, response.user.id);
            }
        });
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moreOnClickListener(v, response);
            }
        });

        //点赞
        int voteSize = response.votes != null ? response.votes.size() : 0;
        // Cleared so a post that has lost all its votes does not keep the old summary text from a
        // previous render.
        votesNumber.setText("");
        if (voteSize > 0) {
            // 更新头像
            relative1.setVisibility(View.VISIBLE);
            pileLayout.setVisibility(View.VISIBLE);
            llPileLayout.setVisibility(View.VISIBLE);
            // Old heads are removed because this method can run several times on the same views.
            pileLayout.removeAllViews();
            // Only the first showVoteHeadCount voters are drawn; for example 8 votes draw 5 heads.
            if (voteSize > showVoteHeadCount) {
                voteSize = showVoteHeadCount;
            }
            StringBuffer buffer = new StringBuffer();
            for (int i = 0; i < voteSize; i++) {
                final PostModel.Vote vote = response.votes.get(i);
                CircleImageView circleImageView = (CircleImageView) LayoutInflater.from(this).inflate(R.layout.item_praise, pileLayout, false);
                // A vote without a user still gets a head slot, filled with the placeholder image.
                if (vote != null && vote.user != null) {
                    Glide.with(CustomerApplication.getContext())
                            .load(vote.user.getAvatar(ImageConfig.ImageSize.THUMBNAIL))
                            .placeholder(R.drawable.img_icon_quehsng_small)
                            .error(R.drawable.img_icon_quehsng_small)
                            .into(circleImageView);
                } else {
                    Glide.with(CustomerApplication.getContext())
                            .load(R.drawable.img_icon_quehsng_small)
                            .into(circleImageView);
                }
                pileLayout.addView(circleImageView);
                circleImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Navigator.openPersonalCenter(NormalPostsDetailsActivity.this, vote.user.id);
                    }
                });
                // Names are appended for voters at index 0 up to and including nameNumber; the
                // current user is written as the "my" string instead of their name.
                if (i <= nameNumber) {
                    if (userModelInIf.user.id.equals(vote.user.id)) {
                        buffer.append(CustomerApplication.getString2(R.string.my));
                    } else {
                        buffer.append(vote.user.name);
                    }
                    // A separator is added after each name except after the last head drawn.
                    if (voteSize > 1 && i != voteSize - 1) {
                        buffer.append("、");
                    }
                }
            }
            // Default summary lists only the names. When the server's total vote count reaches
            // showVoteHeadCount the counted format is used instead: for example 42 votes give the
            // names plus "42", and 150 votes give the names plus "99+".
            votesNumber.setText(ResourceUtil.getFormattedString(R.string.votes_number_1, buffer.toString()));
            int votesSizes = response.post_votes_count;
            if (votesSizes >= showVoteHeadCount) {
                if (votesSizes > 99) {
                    votesNumber.setText(ResourceUtil.getFormattedString(R.string.votes_number, buffer.toString(), "99+"));
                } else {
                    votesNumber.setText(ResourceUtil.getFormattedString(R.string.votes_number, buffer.toString(), votesSizes));
                }
            }
        }
        // 更新评论数据
        if (response.comments != null && response.comments.size() > 0) {
            // The comments area is shown when there are comments even if there are no votes, since
            // it was hidden at the start of this method.
            relative1.setVisibility(View.VISIBLE);
        }

        // The adapter gets this activity as its PostsListening, so reply and delete actions on
        // single comments call back into commentsOnClickListener and deleteCommentOnClickListener
        // here.
        commentsList.setAdapter(new CommentsAdapter(this, response.comments, this));

        comments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (response.user != null) {
                    // The popup's send button closes the popup, restores full background
                    // brightness and posts the typed text as a top-level comment.
                    replyPopwindow = new ReplyPopupWindow(response, NormalPostsDetailsActivity.this, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            replyPopwindow.dismiss();
                            replyPopwindow.dimBackground(NormalPostsDetailsActivity.this, 1f);
                            httpPostCommentshttp(response.id, replyPopwindow.getInputText(), "");
                        }
                    });
                    replyPopwindow.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
            }
        });
        // The selected state draws the icon as voted; which click handler is bound below depends
        // on this value at render time.
        votes.setSelected(response.is_voted);
        // 执行点赞动画,切换点赞数据
        if (response.is_voted) {
            // Unvoting has no animation: the local flag and icon flip at once, and the delete-vote
            // request then refreshes the screen.
            votes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    response.is_voted = !response.is_voted;
                    votes.setSelected(response.is_voted);
                    giveALikeOnClickListener(response, false);
                }
            });
        } else {
            votes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 解决多次点击 位置,会导致动画重叠
                    int[] location = new int[2];
                    votes.getLocationOnScreen(location); //获取在屏幕上的绝对坐标
                    int x = location[0];
                    int y = location[1];
                    if (isClickable) {
                        // Places the Lottie view so its bottom-right meets the vote icon: its left
                        // edge is the icon's screen x minus the animation width, and its top is
                        // the icon's top plus the header height minus the animation height.
                        setLayout(votesAutomatic, x - UIUtils.votesAutomaticWidth(), votes.getTop() + linearLayout.getHeight() - UIUtils.votesAutomaticHeight());
                        // The static icon is hidden during playback so only the animated one
                        // shows.
                        votes.setVisibility(View.INVISIBLE);
                        isPerform = true;
                        AnimationUtil.playLottieWithListener(NormalPostsDetailsActivity.this, votesAutomatic, "votes_automatic.json", false, new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {
                                votesAutomatic.setVisibility(View.VISIBLE);
                                isClickable = false;
                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                votes.setVisibility(View.VISIBLE);
                                votesAutomatic.setVisibility(View.GONE);
                                // The vote request is sent here, after the animation, not on the
                                // tap itself.
                                if (isPerform) {
                                    isPerform = false;
                                    //防止多次调取网络请求
                                    giveALikeOnClickListener(response, true);
                                }
                                // Marks the post as voted locally so the icon looks right until
                                // the refresh from the vote request rebinds the screen.
                                response.is_voted = !response.is_voted ? true : false;
                                votes.setSelected(response.is_voted);
                                isClickable = true;
                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {

                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {

                            }
                        });
                    }
                }
            });
        }
        // Several images go into the grid, one image gets a large single view, and none hides
        // both.
        if (response.images.size() > 1) {
            img.setVisibility(View.GONE);
            imgList.setVisibility(View.VISIBLE);
            imgList.setAdapter(new ImageAdapter(this, response.images));
            imgList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The cast needs the list to really be an ArrayList at runtime, or it throws
                    // ClassCastException.
                    Navigator.openImageList(NormalPostsDetailsActivity.this, (ArrayList<String>) response.images, position);
                }
            });
        } else if (response.images.size() == 1) {
            img.setVisibility(View.VISIBLE);
            imgList.setVisibility(View.GONE);
            // The cast relies on the single image sitting inside a LinearLayout; its height is set
            // to half the screen height and its width wraps the scaled image.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) img.getLayoutParams();
            layoutParams.height = DensityUtil.getScreenHeight(this) / 2;
            layoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
            img.setLayoutParams(layoutParams);
            String imgUrl = response.images.get(0);
            Glide.with(CustomerApplication.getContext())
                    .load(imgUrl)
                    .error(R.drawable.default_error)
                    .fitCenter()
                    .into(img);
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Navigator.openImageList(NormalPostsDetailsActivity.this, (ArrayList<String>) response.images, 0);
                }
            });
        } else {
            img.setVisibility(View.GONE);
            imgList.setVisibility(View.GONE);
        }
    }


    /**
     * 弹窗
     */
    MorePopupWindow directMessagesPopwindow2;

    @Override
    public void moreOnClickListener(View v, final PostModel response) {
        final UserModelInIf session = SessionStore.getUserModel();
        boolean isDelete = false;
        boolean isReply = true;
        if (response.user != null && session != null && session.user != null && session.user.id.equals(response.user.id)) {
            //可以删除
            isDelete = true;
            isReply = false;
        }
        if (space_admin) {
            isDelete = true;
            isReply = true;
        }
        directMessagesPopwindow2 = new MorePopupWindow(this,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        directMessagesPopwindow2.dismiss();
                        directMessagesPopwindow2.dimBackground(NormalPostsDetailsActivity.this, 1.0f);
                        // Deletion is not sent right away; the confirm dialog calls complete with
                        // DELETE and the post id once the user agrees.
                        ConfirmDialogHelper.show(NormalPostsDetailsActivity.this, CustomerApplication.getString2(R.string.delete_prompt), NormalPostsDetailsActivity.this, DELETE, response.id);
                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        directMessagesPopwindow2.dismiss();
                        directMessagesPopwindow2.dimBackground(NormalPostsDetailsActivity.this, 1.0f);
                        // Without a logged-in user, a tip is shown instead of the reply box.
                        if (session == null || session.user == null) {
                            Tips.showShort(NormalPostsDetailsActivity.this, CustomerApplication.getString2(R.string.comments_remind), true);
                        } else if (response.user != null) {
                            replyPopwindow = new ReplyPopupWindow(response, NormalPostsDetailsActivity.this, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    replyPopwindow.dismiss();
                                    replyPopwindow.dimBackground(NormalPostsDetailsActivity.this, 1f);
                                    commentsOnClickListener(response.id, replyPopwindow.getInputText(), "");
                                }
                            });
                            replyPopwindow.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        }
                    }
                },
                isReply, isDelete);
        directMessagesPopwindow2.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public void commentsOnClickListener(String id, String text, String BeRepliedId) {
        postsUrils.postComment(this, id, text, BeRepliedId, new PostsUrils.OnResponse<PostModel.Comment>() {
            @Override
            public void onResponse(Response<PostModel.Comment> response) {
                isSuccessful(response);
            }
        });
    }

    @Override
    public void giveALikeOnClickListener(PostModel response, boolean isLike) {
        String id = response.id;
        if (isLike) {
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

    @Override
    public void deleteCommentOnClickListener(String post_id, String comment_id) {
        postsUrils.deletePostComment(this, post_id, comment_id, new PostsUrils.OnResponse<PostModel.Comment>() {
            @Override
            public void onResponse(Response<PostModel.Comment> response) {
                isSuccessful(response);
            }
        });
    }

    /**
     * Shared result handler for all write requests: success re-fetches the post by postsId so the
     * whole screen redraws, and any other response goes to ErrorUtil.
     */
    public void isSuccessful(Response<?> response) {
        if (response.isSuccessful()) {
            getSearchDetails(postsId);
            return;
        }
        ErrorUtil.handleError(NormalPostsDetailsActivity.this, response);
    }

    /**
     * Moves a view to the offset (x, y) by copying its current size into new RelativeLayout params
     * with only left and top margins set. The view's parent must be a RelativeLayout for these
     * params to apply.
     */
    public static void setLayout(View view, int x, int y) {
        ViewGroup.MarginLayoutParams margin = new ViewGroup.MarginLayoutParams(view.getLayoutParams());
        margin.setMargins(x, y, 0, 0);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(margin);
        view.setLayoutParams(layoutParams);
    }
}
