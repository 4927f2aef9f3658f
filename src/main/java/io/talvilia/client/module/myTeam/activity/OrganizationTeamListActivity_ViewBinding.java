/*
 * Fills the list activity's four view fields from the layout by id and clears them again on
 * unbind. Unlike the detail binding, it attaches no click listeners.
 */
package io.talvilia.client.module.myTeam.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import io.talvilia.client.R;
import io.talvilia.client.view.refreshlayout.RefreshLayout;

public class OrganizationTeamListActivity_ViewBinding<T extends OrganizationTeamListActivity> implements Unbinder {
  protected T target;

  public OrganizationTeamListActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required and type-checked, so a missing id or a view of the wrong class fails
    // at bind time.
    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
    target.rlOrg = finder.findRequiredViewAsType(source, R.id.rl_org, "field 'rlOrg'", RecyclerView.class);
    target.rl_no_data = finder.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rl_no_data'", RelativeLayout.class);
    target.refreshLayout = finder.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because target is set to null at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.rlOrg = null;
    target.rl_no_data = null;
    target.refreshLayout = null;

    this.target = null;
  }
}
