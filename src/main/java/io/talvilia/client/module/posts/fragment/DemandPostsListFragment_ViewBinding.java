/*
 * Fills the view fields of a DemandPostsListFragment from a source view and clears them again. The
 * constructor looks up each of the six views by id and expected type. unbind nulls those same
 * fields and drops the target, so it can run only once per binding.
 */
package io.talvilia.client.module.posts.fragment;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import io.talvilia.client.R;
import io.talvilia.client.view.refreshlayout.RefreshLayout;

public class DemandPostsListFragment_ViewBinding<T extends DemandPostsListFragment> implements Unbinder {
  protected T target;

  public DemandPostsListFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required and typed; the quoted text names the field for the lookup's error
    // message.
    target.refreshLayout = finder.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.rlNoData = finder.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rlNoData'", RelativeLayout.class);
    target.load = finder.findRequiredViewAsType(source, R.id.load, "field 'load'", TextView.class);
    target.ivNoData = finder.findRequiredViewAsType(source, R.id.iv_no_data, "field 'ivNoData'", ImageView.class);
    target.tvNoData = finder.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
  }

  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.refreshLayout = null;
    target.recyclerView = null;
    target.rlNoData = null;
    target.load = null;
    target.ivNoData = null;
    target.tvNoData = null;

    // Clearing the target here is what makes the guard above catch a repeated unbind.
    this.target = null;
  }
}
