/*
 * Looks up each view of the demand post details screen through the Finder and stores it in the
 * activity's fields, then sets those fields back to null on unbind. The constructor binds
 * everything at once, so the layout must already be set on the source before it runs. Unbind may
 * run only once per instance: it clears target, and a second call throws.
 */
package io.talvilia.client.module.posts.activity;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import io.talvilia.client.R;
import io.talvilia.client.view.NoScrollGridView;
import io.talvilia.client.view.flowTag.FlowTagLayout;
import io.talvilia.client.view.roundimage.PileLayout;

public class DemandPostsDetailsActivity_ViewBinding<T extends DemandPostsDetailsActivity> implements Unbinder {
  /**
   * Activity being bound; it is non-null from construction until unbind, and its null value is
   * what marks the bindings as cleared.
   */
  protected T target;

  public DemandPostsDetailsActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup finds the id in source and casts it to the given class; a missing id or wrong
    // type fails here with the quoted field name in the message, so the layout and these fields
    // must change together.
    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
    target.userName = finder.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.companyName = finder.findRequiredViewAsType(source, R.id.company_name, "field 'companyName'", TextView.class);
    target.date = finder.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.content = finder.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.imgList = finder.findRequiredViewAsType(source, R.id.img_list, "field 'imgList'", NoScrollGridView.class);
    target.img = finder.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.userIcon = finder.findRequiredViewAsType(source, R.id.user_icon, "field 'userIcon'", ImageView.class);
    target.relative1 = finder.findRequiredViewAsType(source, R.id.relative1, "field 'relative1'", RelativeLayout.class);
    target.pileLayout = finder.findRequiredViewAsType(source, R.id.pile_layout, "field 'pileLayout'", PileLayout.class);
    target.llPileLayout = finder.findRequiredViewAsType(source, R.id.ll_pile_layout, "field 'llPileLayout'", LinearLayout.class);
    target.consultingNumber = finder.findRequiredViewAsType(source, R.id.consulting_number, "field 'consultingNumber'", TextView.class);
    target.votesNumber = finder.findRequiredViewAsType(source, R.id.votes_number, "field 'votesNumber'", TextView.class);
    target.commentsList = finder.findRequiredViewAsType(source, R.id.comments_list, "field 'commentsList'", ListView.class);
    target.more = finder.findRequiredViewAsType(source, R.id.more, "field 'more'", ImageView.class);
    // Fetched without a cast, so any view type with this id is accepted.
    target.line = finder.findRequiredView(source, R.id.line, "field 'line'");
    target.tag = finder.findRequiredViewAsType(source, R.id.tag, "field 'tag'", FlowTagLayout.class);
    target.operation = finder.findRequiredViewAsType(source, R.id.operation, "field 'operation'", TextView.class);
    target.imSolveState = finder.findRequiredViewAsType(source, R.id.im_solve_state, "field 'imSolveState'", ImageView.class);
    target.solveState = finder.findRequiredViewAsType(source, R.id.solve_state, "field 'solveState'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since the first call leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // These lines mirror the constructor one for one, so a field added there must also be cleared
    // here or the activity keeps holding that view after unbind.
    target.toolbar = null;
    target.userName = null;
    target.companyName = null;
    target.date = null;
    target.content = null;
    target.imgList = null;
    target.img = null;
    target.userIcon = null;
    target.relative1 = null;
    target.pileLayout = null;
    target.llPileLayout = null;
    target.consultingNumber = null;
    target.votesNumber = null;
    target.commentsList = null;
    target.more = null;
    target.line = null;
    target.tag = null;
    target.operation = null;
    target.imSolveState = null;
    target.solveState = null;

    // Cleared last so the guard above fires on any later call.
    this.target = null;
  }
}
