/*
 * Fills every view field of a PostViewHolder from its inflated item view and later clears them
 * again. The constructor looks up each field by resource id through the Finder, casts it to the
 * declared widget type, and wires the more-comments text to the holder's onMoreClick. unbind
 * reverses this: it nulls the same fields, detaches the click listener kept in moreCommentsView,
 * and drops the target, so a binding can be unbound only once.
 */
package io.talvilia.client.module.posts.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.airbnb.lottie.LottieAnimationView;

import io.talvilia.client.R;
import io.talvilia.client.view.NoScrollGridView;
import io.talvilia.client.view.roundimage.PileLayout;

public class NormalPostsAdapter$PostViewHolder_ViewBinding<T extends NormalPostsAdapter.PostViewHolder> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the click listener attached in the constructor; the holder's
   * own moreComments field is nulled separately.
   */
  private View moreCommentsView;

  public NormalPostsAdapter$PostViewHolder_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Each required lookup fails with an error naming the quoted field if the id is missing from
    // the item layout or has another type, so the layout and the holder fields must stay in step.
    target.userName = finder.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.companyName = finder.findRequiredViewAsType(source, R.id.company_name, "field 'companyName'", TextView.class);
    target.date = finder.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.content = finder.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.imgList = finder.findRequiredViewAsType(source, R.id.img_list, "field 'imgList'", NoScrollGridView.class);
    target.img4List = finder.findRequiredViewAsType(source, R.id.img_4_list, "field 'img4List'", NoScrollGridView.class);
    target.img = finder.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.userIcon = finder.findRequiredViewAsType(source, R.id.user_icon, "field 'userIcon'", ImageView.class);
    target.votes = finder.findRequiredViewAsType(source, R.id.votes, "field 'votes'", ImageView.class);
    target.votesAutomatic = finder.findRequiredViewAsType(source, R.id.votes_automatic, "field 'votesAutomatic'", LottieAnimationView.class);
    target.comments = finder.findRequiredViewAsType(source, R.id.comments, "field 'comments'", ImageView.class);
    target.more = finder.findRequiredViewAsType(source, R.id.more, "field 'more'", ImageView.class);
    target.votesNumber = finder.findRequiredViewAsType(source, R.id.votes_number, "field 'votesNumber'", TextView.class);
    target.pileLayout = finder.findRequiredViewAsType(source, R.id.pile_layout, "field 'pileLayout'", PileLayout.class);
    target.commentsList = finder.findRequiredViewAsType(source, R.id.comments_list, "field 'commentsList'", ListView.class);
    // Looked up first as a plain View because it has two roles: it is cast for the moreComments
    // field and it also receives the click handler.
    view = finder.findRequiredView(source, R.id.more_comments, "field 'moreComments' and method 'onMoreClick'");
    target.moreComments = finder.castView(view, R.id.more_comments, "field 'moreComments'", TextView.class);
    moreCommentsView = view;
    // ButterKnife's debouncing listener ignores rapid repeat taps before it forwards to
    // onMoreClick on the holder.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoreClick();
      }
    });
    target.linearLayout = finder.findRequiredViewAsType(source, R.id.linear_layout, "field 'linearLayout'", RelativeLayout.class);
    target.relative1 = finder.findRequiredViewAsType(source, R.id.relative1, "field 'relative1'", RelativeLayout.class);
    target.llPileLayout = finder.findRequiredViewAsType(source, R.id.ll_pile_layout, "field 'llPileLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.userName = null;
    target.companyName = null;
    target.date = null;
    target.content = null;
    target.imgList = null;
    target.img4List = null;
    target.img = null;
    target.userIcon = null;
    target.votes = null;
    target.votesAutomatic = null;
    target.comments = null;
    target.more = null;
    target.votesNumber = null;
    target.pileLayout = null;
    target.commentsList = null;
    target.moreComments = null;
    target.linearLayout = null;
    target.relative1 = null;
    target.llPileLayout = null;

    // Detaching the listener removes the anonymous listener's reference to the holder, so the view
    // no longer points back at it.
    moreCommentsView.setOnClickListener(null);
    moreCommentsView = null;

    this.target = null;
  }
}
