/*
 * The constructor fills the six @BindView fields of ServiceProviderListActivity from source, and
 * unbind sets them back to null. After unbind, this binding cannot be used again.
 */
package io.talvilia.client.module.serviceProvider.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import io.talvilia.client.R;
import io.talvilia.client.view.expandtab.MenuView;
import io.talvilia.client.view.refreshlayout.RefreshLayout;

public class ServiceProviderListActivity_ViewBinding<T extends ServiceProviderListActivity> implements Unbinder {
  protected T target;

  public ServiceProviderListActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup fails, naming the quoted field, if the id is missing from source or the view has
    // a different class. The layout must therefore hold every id with a matching type.
    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
    target.rlOrg = finder.findRequiredViewAsType(source, R.id.rl_org, "field 'rlOrg'", RecyclerView.class);
    target.rlNoData = finder.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rlNoData'", RelativeLayout.class);
    target.refreshLayout = finder.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.cityMenu = finder.findRequiredViewAsType(source, R.id.cityMenu, "field 'cityMenu'", MenuView.class);
    target.categoriesMenu = finder.findRequiredViewAsType(source, R.id.categoriesMenu, "field 'categoriesMenu'", MenuView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since the first one clears target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.rlOrg = null;
    target.rlNoData = null;
    target.refreshLayout = null;
    target.cityMenu = null;
    target.categoriesMenu = null;

    this.target = null;
  }
}
