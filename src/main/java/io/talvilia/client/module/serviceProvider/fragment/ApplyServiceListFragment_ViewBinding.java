/*
 * Finds the toolbar and the service list view in the fragment's layout and stores them in its
 * fields, throwing if either is missing. unbind nulls both fields and clears the target.
 */
package io.talvilia.client.module.serviceProvider.fragment;

import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import io.talvilia.client.R;

public class ApplyServiceListFragment_ViewBinding<T extends ApplyServiceListFragment> implements Unbinder {
  protected T target;

  public ApplyServiceListFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
    target.applyServiceList = finder.findRequiredViewAsType(source, R.id.apply_service_list, "field 'applyServiceList'", ListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target is nulled at the end of unbind, so a repeated call throws IllegalStateException
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.applyServiceList = null;

    this.target = null;
  }
}
