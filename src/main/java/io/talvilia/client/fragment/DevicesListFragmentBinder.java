/*
 * Butter Knife binder for the devices list fragment. The constructor finds the toolbar and the
 * user ListView in source and assigns them to the fragment, and throws if either id is missing or
 * of another type. unbind nulls both fields, and a second unbind throws.
 */
package io.talvilia.client.fragment;

import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import io.talvilia.client.R;

public class DevicesListFragmentBinder<T extends DevicesListFragment> implements Unbinder {
  protected T target;

  public DevicesListFragmentBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
    target.user_list = finder.findRequiredViewAsType(source, R.id.user_list, "field 'user_list'", ListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.user_list = null;
    this.target = null;
  }
}
