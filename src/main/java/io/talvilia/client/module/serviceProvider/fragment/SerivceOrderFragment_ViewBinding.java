/*
 * Finds the fragment's RecyclerView, RefreshLayout and no-data container in the source and stores
 * them in its fields, throwing if any is missing. unbind nulls all three and clears the target.
 * From then on those fields are null, so the fragment must not use them after unbind.
 */
package io.talvilia.client.module.serviceProvider.fragment;

import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import io.talvilia.client.R;
import io.talvilia.client.view.refreshlayout.RefreshLayout;

public class SerivceOrderFragment_ViewBinding<T extends SerivceOrderFragment> implements Unbinder {
  protected T target;

  public SerivceOrderFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = finder.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.rlNoData = finder.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rlNoData'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind finds the target already cleared and throws instead of nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.refreshLayout = null;
    target.rlNoData = null;

    this.target = null;
  }
}
