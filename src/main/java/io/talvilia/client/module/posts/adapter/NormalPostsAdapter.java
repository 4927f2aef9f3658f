/*
 * Shows a list of posts in a RecyclerView, one normal_post_item row per PostModel, and turns taps
 * on a row into navigation, popups or calls on a PostsListening callback. onCreateViewHolder
 * inflates the row and binds its views. onBindViewHolder stores the post in the holder and calls
 * updateView, which first resets the visibility and listeners left by the previous post and then
 * rebuilds the content, avatar, voter avatars and names, comments and images. setLayout positions
 * the like animation before it plays.
 */
package io.talvilia.client.module.posts.adapter;

import android.animation.Animator;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import io.talvilia.client.R;
import io.talvilia.client.adapter.ImageAdapter;
import io.talvilia.client.base.CustomerApplication;
import io.talvilia.client.base.ImageConfig;
import io.talvilia.client.bean.CircleTransform;
import io.talvilia.client.bean.MobclickManager;
import io.talvilia.client.helper.AnimationUtil;
import io.talvilia.client.helper.DensityUtil;
import io.talvilia.client.helper.ResourceUtil;
import io.talvilia.client.model.PostModel;
import io.talvilia.client.model.UserModel;
import io.talvilia.client.module.posts.PostsUrils;
import io.talvilia.client.navigation.Navigator;
import io.talvilia.client.util.ImageUrlUtil;
import io.talvilia.client.util.Tips;
import io.talvilia.client.util.TimeUtils;
import io.talvilia.client.util.UIUtils;
import io.talvilia.client.view.CommunityPopwindow;
import io.talvilia.client.view.NoScrollGridView;
import io.talvilia.client.view.ReplyPopupWindow;
import io.talvilia.client.view.roundimage.CircleImageView;
import io.talvilia.client.view.roundimage.PileLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 帖子适配器布局
 */
public class NormalPostsAdapter extends RecyclerView.Adapter<NormalPostsAdapter.PostViewHolder> {

    /**
     * Host used to inflate rows and voter avatars, build popups and start navigation; it is also
     * passed to the circle crop transform.
     */
    Activity activity;
    /**
     * The caller's list is kept as given; binding reads positions from it directly, and a null
     * list counts as empty.
     */
    private List<PostModel> posts;
    /**
     * Current viewer, read by the click handlers at tap time, so rows bound before setUser see the
     * new value; when it is null, like and comment taps show a reminder and the more button does
     * nothing.
     */
    UserModel user;
    private boolean space_admin = false;
    /**
     * Receives more, comment and like actions; each call to it from this class is guarded by a
     * null check.
     */
    PostsListening postsListening;
    /**
     * Copy popup from the latest long press on any row's content; it is shared by all holders, so
     * each new long press replaces the reference.
     */
    CommunityPopwindow communityPopwindow;

    public NormalPostsAdapter(Activity activity, UserModel user, List<PostModel> posts, boolean space_admin,
                              PostsListening postsListening) {
        this.activity = activity;
        this.posts = posts;
        this.space_admin = space_admin;
        this.user = user;
        this.postsListening = postsListening;
    }

    public void setUser(UserModel user) {
        this.user = user;
    }

    @Override
    public PostViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflated with the RecyclerView as parent but not attached, so the layout's params apply
        // while RecyclerView adds the row itself.
        View itemView = LayoutInflater.from(activity)
                .inflate(R.layout.normal_post_item, viewGroup, false);
        return new PostViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(PostViewHolder holder, int position) {
        // post must be set before updateView, which reads it throughout.
        holder.post = posts.get(position);
        holder.updateView();
    }

    @Override
    public int getItemCount() {
        return posts == null ? 0 : posts.size();
    }

    /**
     * Holds one row's views and the post shown in it; the holder is reused for other posts, so all
     * per-post state is rebuilt in updateView.
     */
    class PostViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.user_name)
        TextView userName;
        @BindView(R.id.company_name)
        TextView companyName;
        @BindView(R.id.date)
        TextView date;
        @BindView(R.id.content)
        TextView content;
        @BindView(R.id.img_list)
        NoScrollGridView imgList;
        @BindView(R.id.img_4_list)
        NoScrollGridView img4List;
        @BindView(R.id.img)
        ImageView img;
        @BindView(R.id.user_icon)
        ImageView userIcon;
        @BindView(R.id.votes)
        ImageView votes;
        @BindView(R.id.votes_automatic)
        LottieAnimationView votesAutomatic;
        @BindView(R.id.comments)
        ImageView comments;
        @BindView(R.id.more)
        ImageView more;
        @BindView(R.id.votes_number)
        TextView votesNumber;
        @BindView(R.id.pile_layout)
        PileLayout pileLayout;
        @BindView(R.id.comments_list)
        ListView commentsList;
        @BindView(R.id.more_comments)
        TextView moreComments;
        @BindView(R.id.linear_layout)
        RelativeLayout linearLayout;
        @BindView(R.id.relative1)
        RelativeLayout relative1;
        @BindView(R.id.ll_pile_layout)
        LinearLayout llPileLayout;


        /**
         * Replaced on each bind; listeners created in updateView read this field when tapped, so
         * they act on the post bound at that moment.
         */
        public PostModel post;
        /**
         * Reply popup from the latest comment tap on this row; its send handler reads the typed
         * text back from it.
         */
        ReplyPopupWindow replyPopwindow;
        /**
         * Set to true on each like tap and cleared once the listener has been told, so a like
         * animation reports to the listener at most once.
         */
        boolean isPerform = true;
        /**
         * False while the like animation plays, so further taps on the like button are ignored
         * until it ends.
         */
        boolean isClickable = true;

        PostViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            // Fills the @BindView fields through the generated ViewBinding for this holder.
            ButterKnife.bind(this, itemView);
        }

        public void updateView() {
            // Null or empty content hides the text view instead of leaving blank space.
            if (!TextUtils.isEmpty(post.content)) {
                content.setVisibility(View.VISIBLE);
                content.setText(post.content);
            } else {
                content.setVisibility(View.GONE);
            }
            PostsUrils.getInstance().setUiName(post, userName, companyName);

            date.setText(TimeUtils.format(post.getCreated_at()));
            // The avatar is cropped to a circle and falls back to the default head icon when
            // loading fails.
            Glide.with(CustomerApplication.getContext()).load(post.getAvatar(ImageConfig.ImageSize.THUMBNAIL))
                    .crossFade(1000).transform(new BitmapTransformation[]{new CircleTransform(activity)}).error(R.drawable.img_icon_head).into(userIcon);

            // Rows are recycled, so every optional part is hidden and its listeners cleared before
            // this post decides what to show; otherwise a previous post's images, voters or
            // comments would remain.
            imgList.setVisibility(View.GONE);
            img4List.setVisibility(View.GONE);
            relative1.setVisibility(View.GONE);
            pileLayout.setVisibility(View.GONE);
            llPileLayout.setVisibility(View.GONE);
            img.setVisibility(View.GONE);
            moreComments.setVisibility(View.GONE);
            commentsList.setVisibility(View.GONE);

            imgList.setOnItemClickListener(null);
            img4List.setOnItemClickListener(null);
            img.setOnClickListener(null);

            userIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Navigator.openPersonalCenter(activity, post.user.id);
                }
            });

            more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a viewer the more button does nothing, and unlike likes and comments
                    // it shows no reminder.
                    if (user != null) {
                        if (postsListening != null) {
                            postsListening.moreOnClickListener(v, post);
                        }
                    }

                }
            });

            int votersSize = 0;
            if (post.votes != null) {
                votersSize = post.votes.size();
            }
            // Cleared first so that a row without voters shows no text left from its previous
            // post.
            votesNumber.setText("");
            if (votersSize > 0) {
                relative1.setVisibility(View.VISIBLE);
                pileLayout.setVisibility(View.VISIBLE);
                llPileLayout.setVisibility(View.VISIBLE);
                pileLayout.removeAllViews();
                //只维护前5个头像
                if (votersSize > 5) {
                    votersSize = 5;
                }
                // Names of the first voters are joined with the ideographic comma, and the
                // viewer's own vote shows as the R.string.my text: for voters A, B and C the
                // result is A、B、C.
                StringBuffer names = new StringBuffer();
                for (int i = 0; i < votersSize; i++) {
                    final PostModel.Vote vote = post.votes.get(i);
                    CircleImageView img = (CircleImageView) LayoutInflater.from(activity).inflate(R.layout.item_praise, pileLayout, false);
                    if (vote != null && vote.user != null) {
                        Glide.with(CustomerApplication.getContext()).load(vote.user.getAvatar(ImageConfig.ImageSize.THUMBNAIL))
                                .crossFade(1000).error(R.drawable.img_icon_quehsng_small).into(img);
                    } else {
                        Glide.with(CustomerApplication.getContext()).load(R.drawable.img_icon_quehsng_small)
                                .crossFade(1000).into(img);
                    }
                    pileLayout.addView(img);
                    img.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {


                            Navigator.openPersonalCenter(activity, vote.user.id);
                        }
                    });


                    // Only indices 0 to 3 add a name, while up to five avatars are added above.
                    if (i <= 3) {
                        //设置点赞他人的昵称
                        if (user != null && user.id.equals(vote.user.id)) {
                            names.append(CustomerApplication.getString2(R.string.my));
                        } else {
                            if (TextUtils.isEmpty(vote.user.nickname)) {
                                names.append(vote.user.name);
                            } else {
                                names.append(vote.user.nickname);
                            }
                        }
                        // The separator goes after each name except at the last capped index, so a
                        // single voter gets no separator.
                        if (votersSize > 1) {
                            if (i != (votersSize - 1)) {
                                names.append("、");
                            }
                        }
                    }
                }
                // This names-only text stays when post_votes_count is below 5; from 5 up it is
                // replaced by the form with a count, and counts above 99 show as 99+. A count of 7
                // shows 7, 120 shows 99+, and 3 keeps the names only.
                votesNumber.setText(ResourceUtil.getFormattedString(R.string.votes_number_2, names.toString()));
                //帖子点赞总数
                int voteSize = post.post_votes_count;
                if (voteSize >= 5) {
                    if (voteSize > 99) {
                        votesNumber.setText(ResourceUtil.getFormattedString(R.string.votes_number, names.toString(), "99+"));
                    } else {
                        votesNumber.setText(ResourceUtil.getFormattedString(R.string.votes_number, names.toString(), voteSize));
                    }
                }
            }

            // The comments area appears for any non-empty list, and the more-comments link only
            // from three comments up; with two comments the link stays hidden from the reset
            // above.
            if (post.comments != null && post.comments.size() > 0) {
                relative1.setVisibility(View.VISIBLE);
                commentsList.setVisibility(View.VISIBLE);
                commentsList.setAdapter(new CommentsAdapter(activity, post.comments, postsListening));
                if (post.comments.size() >= 3) {
                    moreComments.setVisibility(View.VISIBLE);
                }
            }
            // Commenting needs a viewer and a post author; without a viewer a reminder is shown,
            // and without an author the tap does nothing.
            comments.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (user == null) {
                        Tips.showShort(activity, CustomerApplication.getString2(R.string.comments_remind), true);
                    } else {
                        if (post.user != null) {
                            replyPopwindow = new ReplyPopupWindow(post, activity, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Dismisses the popup and restores full background brightness,
                                    // then passes the post id and typed text to the listener with
                                    // an empty third argument.
                                    replyPopwindow.dismiss();
                                    replyPopwindow.dimBackground(activity, 1f);
                                    if (postsListening != null) {
                                        postsListening.commentsOnClickListener(post.id, replyPopwindow.getInputText(), "");
                                    }
                                }
                            });
                            replyPopwindow.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        }
                    }
                }
            });
            // The click handler is chosen once per bind from is_voted: a voted post gets the
            // immediate toggle and an unvoted one gets the animated like.
            votes.setSelected(post.is_voted);
            if (post.is_voted) {
                votes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        if (user == null) {
                            Tips.showShort(activity, CustomerApplication.getString2(R.string.give_like_remind), true);
                        } else {
                            // The state flips locally at once, and the listener is told the new
                            // state.
                            post.is_voted = !post.is_voted;
                            votes.setSelected(post.is_voted);

                            if (postsListening != null) {
                                postsListening.giveALikeOnClickListener(post, post.is_voted);
                            }
                        }
                    }
                });
            } else {
                votes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        if (user == null) {
                            Tips.showShort(activity, CustomerApplication.getString2(R.string.give_like_remind), true);
                        } else {
                            int locations[] = new int[2];
                            v.getLocationOnScreen(locations);
                            int x = locations[0];
                            int y = locations[1];
                            if (isClickable) {
                                // The left margin is the tapped button's screen x minus the
                                // animation width; the top margin is votes.getTop() plus
                                // linearLayout's height minus the animation height. For example, x
                                // 600 with a width of 150 gives a left margin of 450.
                                setLayout(votesAutomatic, x - UIUtils.votesAutomaticWidth(), votes.getTop() + linearLayout.getHeight() - UIUtils.votesAutomaticHeight());
                                // The static button is hidden while the animation plays over its
                                // place and is shown again when the animation ends.
                                votes.setVisibility(View.INVISIBLE);
                                isPerform = true;
                                // Captures the post as it was at this tap, whereas post is read
                                // from the holder field, which a later bind may change.
                                final PostModel likedPost = post;
                                AnimationUtil.playLottieWithListener(activity, votesAutomatic, "votes_automatic.json",
                                        false, new Animator.AnimatorListener() {
                                            @Override
                                            public void onAnimationStart(Animator animation) {
                                                votesAutomatic.setVisibility(View.VISIBLE);
                                                isClickable = false;
                                            }

                                            @Override
                                            public void onAnimationEnd(Animator animation) {
                                                votes.setVisibility(View.VISIBLE);
                                                votesAutomatic.setVisibility(View.GONE);
                                                // The listener hears of the like at most once per
                                                // tap, and only if a listener is set.
                                                if (isPerform) {
                                                    if (postsListening != null) {
                                                        isPerform = false;
                                                        postsListening.giveALikeOnClickListener(likedPost, true);
                                                    }
                                                }
                                                // The local flag flips only after the animation, so
                                                // the post counts as voted from the animation's end,
                                                // not from the tap.
                                                likedPost.is_voted = !likedPost.is_voted;
                                                votes.setSelected(post.is_voted);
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
                    }
                });
            }

            // Images are laid out by count: exactly four go to img4List, two, three, or five and
            // more go to imgList, one goes to the single img view, and none hides all three.
            if (post.images.size() > 1) {
                img.setVisibility(View.GONE);
                if (post.images.size() == 4) {
                    img4List.setVisibility(View.VISIBLE);
                    img4List.setAdapter(new ImageAdapter(activity, post.images));
                    img4List.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                                        @Override
                                                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                                            // Opens the image viewer on the full list, starting
                                                            // at the tapped image.
                                                            Navigator.openImageList(activity, (ArrayList<String>) post.images, position);

                                                        }
                                                    }
                    );
                } else {
                    imgList.setVisibility(View.VISIBLE);
                    imgList.setAdapter(new ImageAdapter(activity, post.images));

                    imgList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                                       @Override
                                                       public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                                           Navigator.openImageList(activity, (ArrayList<String>) post.images, position);
                                                       }
                                                   }
                    );
                }
            } else if (post.images.size() == 1) {
                img.setVisibility(View.VISIBLE);
                imgList.setVisibility(View.GONE);
                img4List.setVisibility(View.GONE);

                DensityUtil.adjustForActivity(activity);
                String imgUrl = post.images.get(0);
                // The single image is requested at the MEDIUM size in both dimensions and scaled
                // with fitCenter; the error drawable shows both while loading and on failure.
                Glide.with(CustomerApplication.getContext()).load(ImageUrlUtil.getImageUrl(imgUrl, ImageConfig.ImageSize.MEDIUM.getSize(), ImageConfig.ImageSize.MEDIUM.getSize()))
                        .error(R.drawable.default_error).placeholder(R.drawable.default_error)
                        .crossFade(1000).fitCenter().into(img);

                img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Index 0, because this branch has exactly one image.
                        Navigator.openImageList(activity, (ArrayList<String>) post.images, 0);

                    }
                });

            } else {
                img.setVisibility(View.GONE);
                imgList.setVisibility(View.GONE);
                img4List.setVisibility(View.GONE);
            }
            content.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // A long press opens a centred popup whose action copies the full post content
                    // to the clipboard, shows a confirmation and calls
                    // MobclickManager.billCopyAddress.
                    communityPopwindow = new CommunityPopwindow(activity, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            communityPopwindow.dismiss();
                            communityPopwindow.dimBackground(activity, 1f);
                            ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).setText(post.content);
                            Tips.showShort(activity, CustomerApplication.getString2(R.string.copy));
                            MobclickManager.billCopyAddress(activity);

                        }
                    });

                    communityPopwindow.showAtLocation(v, Gravity.CENTER, 0, 0);
                    // Returning false leaves the long press unconsumed, so the view's other
                    // handling of the event may still run.
                    return false;
                }
            });
            // Tapping the voter strip opens the details screen with posts_votes, while the
            // more-comments link opens the same screen with posts_comments.
            llPileLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Navigator.openVotesCommentsDetails(activity, post, "posts_votes");

                }
            });
        }

        @Override
        public void onClick(View v) {

        }


        @OnClick(R.id.more_comments)
        public void onMoreClick() {
            // Reached through the generated binding's debounced listener on the more-comments
            // link.
            Navigator.openVotesCommentsDetails(activity, post, "posts_comments");
        }
    }

    /**
     * Places view at offset (x, y) by copying its current layout params into margin params with
     * only the left and top margins set, then wrapping them as RelativeLayout params, so the
     * offset applies when the parent is a RelativeLayout. Any existing right and bottom margins
     * are reset to 0.
     */
    public static void setLayout(View view, int x, int y) {
        ViewGroup.MarginLayoutParams margin = new ViewGroup.MarginLayoutParams(
                view.getLayoutParams());
        margin.setMargins(x, y, 0, 0);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                margin);
        view.setLayoutParams(layoutParams);
    }
}
