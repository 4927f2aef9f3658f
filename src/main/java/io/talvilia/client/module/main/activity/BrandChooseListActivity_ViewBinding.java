/*
 * Binds the brand grid screen's toolbar, grid and empty-state view by id and releases them on
 * unbind. Each lookup fails when the view is absent or not of the expected type.
 */
package io.talvilia.client.module.main.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import io.talvilia.client.R;

public class BrandChooseListActivity_ViewBinding<T extends BrandChooseListActivity> implements Unbinder {
  protected T target;

  public BrandChooseListActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
    target.rlOrg = finder.findRequiredViewAsType(source, R.id.rl_org, "field 'rlOrg'", RecyclerView.class);
    target.rl_no_data = finder.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rl_no_data'", RelativeLayout.class);
  }

  /**
   * A second unbind throws because the first one already nulled the target.
   */
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.rlOrg = null;
    target.rl_no_data = null;

    this.target = null;
  }
}
