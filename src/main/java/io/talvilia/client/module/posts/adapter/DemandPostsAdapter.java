/*
 * Shows demand posts in a RecyclerView: onCreateViewHolder inflates demand_post_item for each row,
 * and onBindViewHolder stores the post on its PostViewHolder and calls updateView. updateView
 * resets the recycled row and then fills in the author, date, tags and solve state. It also draws
 * up to five commenter avatars with a line of names, shows one image or an image grid, and
 * installs the click handlers. Clicks either open screens through Navigator or go to the
 * PostsListening host. A null user blocks replying and the more menu.
 */
package io.talvilia.client.module.posts.adapter;

import android.app.Activity;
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

import io.talvilia.client.R;
import io.talvilia.client.adapter.ImageAdapter;
import io.talvilia.client.base.CustomerApplication;
import io.talvilia.client.base.ImageConfig;
import io.talvilia.client.bean.CircleTransform;
import io.talvilia.client.helper.DensityUtil;
import io.talvilia.client.helper.ResourceUtil;
import io.talvilia.client.model.PostModel;
import io.talvilia.client.model.UserModel;
import io.talvilia.client.module.myTeam.adapter.Tag2Adapter;
import io.talvilia.client.module.posts.PostsUrils;
import io.talvilia.client.navigation.Navigator;
import io.talvilia.client.util.Tips;
import io.talvilia.client.util.TimeUtils;
import io.talvilia.client.view.CommunityPopwindow;
import io.talvilia.client.view.NoScrollGridView;
import io.talvilia.client.view.ReplyPopupWindow;
import io.talvilia.client.view.flowTag.FlowTagLayout;
import io.talvilia.client.view.roundimage.CircleImageView;
import io.talvilia.client.view.roundimage.PileLayout;

import java.util.ArrayList;
import java.util.List;

public class DemandPostsAdapter extends RecyclerView.Adapter<DemandPostsAdapter.PostViewHolder> {

  private boolean space_admin = false;
  /**
   * The viewing user; when null, the more button does nothing, replying shows a reminder, and no
   * commenter is shown with the R.string.my text.
   */
  UserModel user;
  Activity activity;
  /**
   * Kept by reference, not copied, so rows show whatever the caller's list holds; a null list
   * gives zero rows.
   */
  private List<PostModel> posts;
  PostsListening postsListening;

  private CommunityPopwindow communityPopwindow;


  public DemandPostsAdapter(Activity activity, UserModel user, List<PostModel> posts,
      boolean space_admin, PostsListening postsListening) {

    this.activity = activity;
    this.posts = posts;
    this.space_admin = space_admin;
    this.user = user;
    this.postsListening = postsListening;
  }


  /**
   * Rows bound afterwards use the new user for the R.string.my label, and existing click handlers
   * see it at once because they read user when clicked.
   */
  public void setUser(UserModel user) {
    this.user = user;
  }


  @Override
  public DemandPostsAdapter.PostViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(activity).inflate(R.layout.demand_post_item, parent, false);
    return new DemandPostsAdapter.PostViewHolder(view);
  }

  @Override
  public void onBindViewHolder(final DemandPostsAdapter.PostViewHolder holder, int position) {
    // Handlers created in updateView read holder.post when clicked, so they act on the post most
    // recently bound to this row.
    holder.post = posts.get(position);
    holder.updateView();
  }

  @Override
  public int getItemCount() {
    return posts == null ? 0 : posts.size();
  }

  /**
   * Sets the left and top margins to x and y and the right and bottom margins to 0, keeping only
   * the current width and height. The result is RelativeLayout params, so it suits a child of a
   * RelativeLayout; any layout rules the view had are not carried over.
   */
  public static void setLayout(View views, int x, int y) {
    ViewGroup.MarginLayoutParams margin = new ViewGroup.MarginLayoutParams(
        views.getLayoutParams());
    margin.setMargins(x, y, 0, 0);
    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(margin);
    views.setLayoutParams(layoutParams);
  }


  /**
   * One row's views plus its PostModel; post must be set before updateView runs.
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
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.tag)
    FlowTagLayout tag;
    @BindView(R.id.user_icon)
    ImageView userIcon;
    @BindView(R.id.votes_automatic)
    LottieAnimationView votesAutomatic;
    @BindView(R.id.consulting_number)
    TextView consultingNumber;
    @BindView(R.id.votes_number)
    TextView votesNumber;
    @BindView(R.id.pile_layout)
    PileLayout pileLayout;
    @BindView(R.id.comments_list)
    ListView commentsList;
    @BindView(R.id.linear_layout)
    RelativeLayout linearLayout;
    @BindView(R.id.more)
    ImageView more;
    @BindView(R.id.relative1)
    RelativeLayout relative1;
    @BindView(R.id.ll_pile_layout)
    LinearLayout llPileLayout;
    @BindView(R.id.more_comments)
    TextView moreComments;
    /**
     * Set by onBindViewHolder before each updateView call.
     */
    public PostModel post;
    @BindView(R.id.im_solve_state)
    ImageView imSolveState;
    @BindView(R.id.solve_state)
    TextView solveState;


    /**
     * Kept in a field so the popup's own send handler can dismiss it and read its input text.
     */
    ReplyPopupWindow replyPopwindow;


    PostViewHolder(final View itemView) {
      super(itemView);
      itemView.setOnClickListener(this);
      // Fills the @BindView fields that updateView and the click handlers depend on.
      ButterKnife.bind(this, itemView);
    }

    @SuppressWarnings("deprecation")
    public void updateView() {
      content.setText(post.content);
      PostsUrils.getInstance().setUiName(post, userName, companyName);
      date.setText(TimeUtils.format(post.getCreated_at()));
      Glide.with(CustomerApplication.getContext())
          .load(post.getAvatar(ImageConfig.ImageSize.THUMBNAIL))
          .transform(new CircleTransform(activity))
          .error(R.drawable.img_icon_head)
          .into(userIcon);
      // Rows are recycled, so every optional section and the image click listeners are reset
      // before this post decides what to show; otherwise an earlier post's images or avatars could
      // remain.
      imgList.setVisibility(View.GONE);
      relative1.setVisibility(View.GONE);
      pileLayout.setVisibility(View.GONE);
      llPileLayout.setVisibility(View.GONE);
      img.setVisibility(View.GONE);
      moreComments.setVisibility(View.GONE);
      imgList.setOnItemClickListener(null);
      img.setOnClickListener(null);
      userIcon.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          Navigator.openPersonalCenter(activity, post.user.id);
        }
      });

      more.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          // Without a viewing user or a host listener the more button does nothing.
          if (user != null && postsListening != null) {
            postsListening.moreOnClickListener(view, post);
          }
        }
      });

      // The tag strip shows only for a non-empty tag list, and a new Tag2Adapter is created on
      // every bind.
      if (post.tags != null && post.tags.size() > 0) {
        final Tag2Adapter tagAdapter = new Tag2Adapter<String>(activity);
        tag.setTagCheckedMode(0);
        tag.setAdapter(tagAdapter);
        tag.setVisibility(View.VISIBLE);
        tagAdapter.clearAndAddAll(post.tags);
      } else {
        tag.setVisibility(View.GONE);
      }

      // A null or empty solved_at means the demand is still open; any other value counts as
      // solved.
      if (TextUtils.isEmpty(post.solved_at)) {
        imSolveState.setImageResource(R.drawable.img_icon_has_been_submitted);
        solveState.setText(R.string.to_be_solved);
        solveState.setTextColor(activity.getResources().getColor(R.color.text_color_orange_ff));
      } else {
        imSolveState.setImageResource(R.drawable.img_icon_has_been_completed);
        solveState.setText(R.string.solved);
        solveState.setTextColor(activity.getResources().getColor(R.color.main_green));
      }


      // commentSize limits how many avatars and names are drawn; post_comments_count, used below,
      // decides whether a total is shown.
      int commentSize = 0;
      if (post.comments != null) {
        commentSize = post.comments.size();
      }
      // Cleared first so a row with no comments shows no text left over from an earlier post.
      votesNumber.setText("");
      if (commentSize > 0) {
        relative1.setVisibility(View.VISIBLE);
        pileLayout.setVisibility(View.VISIBLE);
        llPileLayout.setVisibility(View.VISIBLE);
        // The old avatars are removed before this post's avatars are added, since the row may have
        // shown another post.
        pileLayout.removeAllViews();
        // At most five avatars are drawn; for example, eight comments draw the first five.
        if (commentSize > 5) {
          commentSize = 5;
        }
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < commentSize; i++) {
          PostModel.Comment comment = post.comments.get(i);
          CircleImageView circleImageView = (CircleImageView) LayoutInflater.from(activity)
              .inflate(R.layout.item_praise, pileLayout, false);
          Glide.with(CustomerApplication.getContext())
              .load(comment.user.getAvatar(ImageConfig.ImageSize.THUMBNAIL))
              .placeholder(R.drawable.img_icon_quehsng_small)
              .error(R.drawable.img_icon_quehsng_small)
              .into(circleImageView);
          pileLayout.addView(circleImageView);
          circleImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              Navigator.openPersonalCenter(activity, comment.user.id);
            }
          });
          // Names are added only for i from 0 to 3. The viewer's own comment shows R.string.my,
          // and other comments show the nickname, or the name when the nickname is empty. For
          // three comments by A, B and C this builds "A、B、C".
          if (i <= 3) {
            if (user != null && user.id.equals(comment.user.id)) {
              sb.append(CustomerApplication.getResString(R.string.my));
            } else {
              if (TextUtils.isEmpty(comment.user.nickname)) {
                sb.append(comment.user.name);
              } else {
                sb.append(comment.user.nickname);
              }
            }
            if (commentSize > 1 && i != commentSize - 1) {
              sb.append("、");
            }
          }
        }
        // The names-only text is kept when post_comments_count is below 5. At 5 or more,
        // consulting_number_2 is used with the count: a count of 42 shows 42, and 150 shows "99+".
        votesNumber.setText(ResourceUtil.getFormattedString(R.string.consulting_number_1, sb.toString()));
        int numberComments = post.post_comments_count;
        if (numberComments >= 5) {
          if (numberComments > 99) {
            votesNumber.setText(
                ResourceUtil.getFormattedString(R.string.consulting_number_2, sb.toString(), "99+"));
          } else {
            votesNumber
                .setText(ResourceUtil.getFormattedString(R.string.consulting_number_2, sb.toString(),
                    numberComments));
          }
        }
      }
      // Replying needs the post's author to be set and a viewing user; without a user, only a
      // reminder tip appears.
      consultingNumber.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          if (post.user != null) {
            if (user == null) {
              Tips.showShort(activity, CustomerApplication.getResString(R.string.consulting_remind), true);
            } else {
              replyPopwindow = new ReplyPopupWindow(post, activity,
                  new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                      // The popup is dismissed and the background alpha restored to 1.0 before the
                      // host gets the post id, the input text and an empty third argument.
                      replyPopwindow.dismiss();
                      replyPopwindow.dimBackground(activity, 1.0f);
                      if (postsListening != null) {
                        postsListening
                            .commentsOnClickListener(post.id, replyPopwindow.getInputText(), "");

                      }
                    }
                  }
              );
              replyPopwindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
          }
        }
      });

      // Two or more images use the grid, where tapping item i opens the image viewer at index i.
      // Exactly one image uses the single ImageView. None, or a null list, hides both.
      if (post.images != null && post.images.size() > 1) {
        img.setVisibility(View.GONE);
        imgList.setVisibility(View.VISIBLE);
        imgList.setAdapter(new ImageAdapter(activity, post.images));
        imgList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
          @Override
          public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            // The cast requires post.images to be an ArrayList.
            Navigator.openImageList(activity, (ArrayList<String>) post.images, i);
          }
        });
      } else if (post.images != null && post.images.size() == 1) {
        img.setVisibility(View.VISIBLE);
        imgList.setVisibility(View.GONE);
        // The cast requires img's parent to be a LinearLayout. The height is half the screen
        // width, for example 540 px on a 1080 px screen, and a width of -2 means WRAP_CONTENT.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) img.getLayoutParams();
        layoutParams.height = DensityUtil.getScreenWidth(activity) / 2;
        layoutParams.width = -2;
        img.setLayoutParams(layoutParams);

        String url = post.images.get(0);
        Glide.with(CustomerApplication.getContext()).load(url)
            .error(R.drawable.default_error)
            .fitCenter().into(img);
        img.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            Navigator.openImageList(activity, (ArrayList<String>) post.images, 0);
          }
        });
      } else {
        img.setVisibility(View.GONE);
        imgList.setVisibility(View.GONE);
      }
      // Tapping the avatar area opens the same comment details screen as onMoreClick, with the
      // type "demand".
      llPileLayout.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          Navigator.openVotesCommentsDetails(activity,post,"demand");

        }
      });

    }

    @Override
    public void onClick(View v) {
      // A tap on the whole row opens the post details for post.id.
      Navigator.openDemandPostsDetails(activity, post.id);
    }

    @OnClick(R.id.more_comments)
    public void onMoreClick() {
      Navigator.openVotesCommentsDetails(activity,post,"demand");
    }
  }

}
