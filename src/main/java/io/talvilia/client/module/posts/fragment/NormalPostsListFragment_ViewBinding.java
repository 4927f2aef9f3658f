/*
 * Looks up each of the fragment's six @BindView views by id in the source and casts it to the
 * field's type. findRequiredViewAsType throws if a view is missing, naming the field in its
 * message. unbind nulls those fields and the stored target.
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

public class NormalPostsListFragment_ViewBinding<T extends NormalPostsListFragment> implements Unbinder {
  protected T target;

  public NormalPostsListFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.refreshLayout = finder.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.rlNoData = finder.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rlNoData'", RelativeLayout.class);
    target.load = finder.findRequiredViewAsType(source, R.id.load, "field 'load'", TextView.class);
    target.ivNoData = finder.findRequiredViewAsType(source, R.id.iv_no_data, "field 'ivNoData'", ImageView.class);
    target.tvNoData = finder.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.refreshLayout = null;
    target.recyclerView = null;
    target.rlNoData = null;
    target.load = null;
    target.ivNoData = null;
    target.tvNoData = null;

    // Clearing the target makes any second unbind fail at the check above.
    this.target = null;
  }
}
