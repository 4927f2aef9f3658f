/*
 * Binds the views of the normal post details screen, including the Lottie vote animation, into the
 * activity's fields in one pass and clears them on unbind. Lookups happen only in the constructor,
 * so the layout must be in place on the source first. Unlike the demand screen's binding, this one
 * has no tag, state or consulting views but adds the vote, comment and animation views. Unbind is
 * single-use; a second call throws because target has been cleared.
 */
package io.talvilia.client.module.posts.activity;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.airbnb.lottie.LottieAnimationView;

import io.talvilia.client.R;
import io.talvilia.client.view.NoScrollGridView;
import io.talvilia.client.view.roundimage.PileLayout;

public class NormalPostsDetailsActivity_ViewBinding<T extends NormalPostsDetailsActivity> implements Unbinder {
  /**
   * Activity whose fields are filled; it becomes null after unbind, and that null is what the
   * guard in unbind checks.
   */
  protected T target;

  public NormalPostsDetailsActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // A missing id or a view of another class makes the lookup fail with the quoted field name, so
    // each id here must exist in the activity's layout with a matching type.
    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
    target.userName = finder.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.companyName = finder.findRequiredViewAsType(source, R.id.company_name, "field 'companyName'", TextView.class);
    target.date = finder.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.content = finder.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.imgList = finder.findRequiredViewAsType(source, R.id.img_list, "field 'imgList'", NoScrollGridView.class);
    target.img = finder.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.userIcon = finder.findRequiredViewAsType(source, R.id.user_icon, "field 'userIcon'", ImageView.class);
    target.relative1 = finder.findRequiredViewAsType(source, R.id.relative1, "field 'relative1'", RelativeLayout.class);
    target.votesrel = finder.findRequiredViewAsType(source, R.id.votes_rel, "field 'votesrel'", RelativeLayout.class);
    target.pileLayout = finder.findRequiredViewAsType(source, R.id.pile_layout, "field 'pileLayout'", PileLayout.class);
    target.llPileLayout = finder.findRequiredViewAsType(source, R.id.ll_pile_layout, "field 'llPileLayout'", LinearLayout.class);
    target.comments = finder.findRequiredViewAsType(source, R.id.comments, "field 'comments'", ImageView.class);
    target.votesNumber = finder.findRequiredViewAsType(source, R.id.votes_number, "field 'votesNumber'", TextView.class);
    target.commentsList = finder.findRequiredViewAsType(source, R.id.comments_list, "field 'commentsList'", ListView.class);
    target.votes = finder.findRequiredViewAsType(source, R.id.votes, "field 'votes'", ImageView.class);
    // The animation view is checked against LottieAnimationView, so the layout must use that class
    // under this id rather than a plain ImageView.
    target.votesAutomatic = finder.findRequiredViewAsType(source, R.id.votes_automatic, "field 'votesAutomatic'", LottieAnimationView.class);
    target.more = finder.findRequiredViewAsType(source, R.id.more, "field 'more'", ImageView.class);
    // Both votes_rel and linear_layout must be RelativeLayouts in the layout, or the cast in the
    // lookup fails.
    target.linearLayout = finder.findRequiredViewAsType(source, R.id.linear_layout, "field 'linearLayout'", RelativeLayout.class);
    // Taken as a plain View with no cast, so any view type under this id is accepted.
    target.line = finder.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind reaches this with target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field set in the constructor is cleared here; keep the two lists in step when adding a
    // view.
    target.toolbar = null;
    target.userName = null;
    target.companyName = null;
    target.date = null;
    target.content = null;
    target.imgList = null;
    target.img = null;
    target.userIcon = null;
    target.relative1 = null;
    target.votesrel = null;
    target.pileLayout = null;
    target.llPileLayout = null;
    target.comments = null;
    target.votesNumber = null;
    target.commentsList = null;
    target.votes = null;
    target.votesAutomatic = null;
    target.more = null;
    target.linearLayout = null;
    target.line = null;

    // Cleared after the fields so the guard above blocks a repeat call.
    this.target = null;
  }
}
