/*
 * Assigns LeaseFragment's three view fields on construction and clears them on unbind. Each lookup
 * requires the view to exist with the expected type and passes the field name for the error
 * message. unbind works only once: it sets target to null, so a second call throws
 * IllegalStateException.
 */
package io.talvilia.client.module.enterpriseTools;

import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import io.talvilia.client.R;
import io.talvilia.client.view.refreshlayout.RefreshLayout;

public class LeaseFragment_ViewBinding<T extends LeaseFragment> implements Unbinder {
  protected T target;

  public LeaseFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.rlNoData = finder.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rlNoData'", RelativeLayout.class);
    target.refreshLayout = finder.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.rlNoData = null;
    target.refreshLayout = null;

    this.target = null;
  }
}
