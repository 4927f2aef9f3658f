/*
 * Binds a SelectBranchFragment's toolbar and recyclerview fields to views found by id in source,
 * throwing if one is missing or of the wrong class; unbind nulls both and drops the target.
 */
package io.talvilia.client.fragment;

import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import io.talvilia.client.R;

public class SelectBranchFragmentBinding<T extends SelectBranchFragment> implements Unbinder {
  protected T target;

  public SelectBranchFragmentBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
    target.recyclerview = finder.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Once unbound, further unbind calls return without touching the fragment.
    if (target == null) {
      return;
    }
    target.toolbar = null;
    target.recyclerview = null;
    this.target = null;
  }

}
