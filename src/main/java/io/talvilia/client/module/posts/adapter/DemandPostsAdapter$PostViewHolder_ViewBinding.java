/*
 * Looks up each view a PostViewHolder needs in source by resource id, casts it to the field's type
 * and stores it on the holder. Butter Knife fails the lookup when a view is missing or has the
 * wrong type, and the description string names the field in that error. The more_comments view
 * also gets a click handler that calls onMoreClick. unbind reverses the binding once: it nulls
 * every field set here and detaches that handler, and a second call throws.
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
import io.talvilia.client.view.flowTag.FlowTagLayout;
import io.talvilia.client.view.roundimage.PileLayout;

public class DemandPostsAdapter$PostViewHolder_ViewBinding<T extends DemandPostsAdapter.PostViewHolder> implements Unbinder {
  /**
   * The holder whose fields are filled here; unbind sets it to null, which is how a repeated
   * unbind is detected.
   */
  protected T target;

  /**
   * Kept so unbind can remove the click listener from the same view after target.moreComments has
   * already been cleared.
   */
  private View moreCommentsView;

  public DemandPostsAdapter$PostViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.userName = finder.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.companyName = finder.findRequiredViewAsType(source, R.id.company_name, "field 'companyName'", TextView.class);
    target.date = finder.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.content = finder.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.imgList = finder.findRequiredViewAsType(source, R.id.img_list, "field 'imgList'", NoScrollGridView.class);
    target.img = finder.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.tag = finder.findRequiredViewAsType(source, R.id.tag, "field 'tag'", FlowTagLayout.class);
    target.userIcon = finder.findRequiredViewAsType(source, R.id.user_icon, "field 'userIcon'", ImageView.class);
    target.votesAutomatic = finder.findRequiredViewAsType(source, R.id.votes_automatic, "field 'votesAutomatic'", LottieAnimationView.class);
    target.consultingNumber = finder.findRequiredViewAsType(source, R.id.consulting_number, "field 'consultingNumber'", TextView.class);
    target.votesNumber = finder.findRequiredViewAsType(source, R.id.votes_number, "field 'votesNumber'", TextView.class);
    target.pileLayout = finder.findRequiredViewAsType(source, R.id.pile_layout, "field 'pileLayout'", PileLayout.class);
    target.commentsList = finder.findRequiredViewAsType(source, R.id.comments_list, "field 'commentsList'", ListView.class);
    target.linearLayout = finder.findRequiredViewAsType(source, R.id.linear_layout, "field 'linearLayout'", RelativeLayout.class);
    target.more = finder.findRequiredViewAsType(source, R.id.more, "field 'more'", ImageView.class);
    target.relative1 = finder.findRequiredViewAsType(source, R.id.relative1, "field 'relative1'", RelativeLayout.class);
    target.llPileLayout = finder.findRequiredViewAsType(source, R.id.ll_pile_layout, "field 'llPileLayout'", LinearLayout.class);
    // Fetched as a plain View first because it backs both the moreComments field and the
    // onMoreClick handler; the description names both, so a missing view is reported for each of
    // them.
    View view = finder.findRequiredView(source, R.id.more_comments, "field 'moreComments' and method 'onMoreClick'");
    target.moreComments = finder.castView(view, R.id.more_comments, "field 'moreComments'", TextView.class);
    moreCommentsView = view;
    // The anonymous listener holds on to the holder, so unbind must detach it or the view would
    // keep calling onMoreClick on a released holder.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoreClick(
        );
      }
    });
    target.imSolveState = finder.findRequiredViewAsType(source, R.id.im_solve_state, "field 'imSolveState'", ImageView.class);
    target.solveState = finder.findRequiredViewAsType(source, R.id.solve_state, "field 'solveState'", TextView.class);
  }

  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since this.target is nulled at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.userName = null;
    target.companyName = null;
    target.date = null;
    target.content = null;
    target.imgList = null;
    target.img = null;
    target.tag = null;
    target.userIcon = null;
    target.votesAutomatic = null;
    target.consultingNumber = null;
    target.votesNumber = null;
    target.pileLayout = null;
    target.commentsList = null;
    target.linearLayout = null;
    target.more = null;
    target.relative1 = null;
    target.llPileLayout = null;
    target.moreComments = null;
    target.imSolveState = null;
    target.solveState = null;

    // Clearing the listener removes the view's reference to the holder through the handler
    // attached in the constructor.
    moreCommentsView.setOnClickListener(null);
    moreCommentsView = null;

    this.target = null;
  }
}
