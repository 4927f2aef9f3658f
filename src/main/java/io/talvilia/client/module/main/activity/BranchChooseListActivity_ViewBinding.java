/*
 * Binds the branch list screen's toolbar, list and empty-state view by id and clears them on
 * unbind. Each lookup fails when a view is missing or has the wrong type.
 */
package io.talvilia.client.module.main.activity;

import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import io.talvilia.client.R;
import io.talvilia.client.view.wraprecyclerview.WrapRecyclerView;

public class BranchChooseListActivity_ViewBinding<T extends BranchChooseListActivity> implements Unbinder {
  protected T target;

  public BranchChooseListActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
    target.recyclerview = finder.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", WrapRecyclerView.class);
    target.rlNoData = finder.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rlNoData'", RelativeLayout.class);
  }

  /**
   * Works only once: it clears the fields, then nulls the target so a repeated call throws.
   */
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.recyclerview = null;
    target.rlNoData = null;

    this.target = null;
  }
}
