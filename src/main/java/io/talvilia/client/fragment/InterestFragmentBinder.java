/*
 * Butter Knife binder that assigns the interest fragment's toolbar and tag flow layout from
 * source, and throws if either id is missing. unbind clears both references, and a second unbind
 * throws IllegalStateException.
 */
package io.talvilia.client.fragment;

import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import io.talvilia.client.R;
import io.talvilia.client.view.TagFlowLayout;

public class InterestFragmentBinder<T extends InterestFragment> implements Unbinder {
  protected T target;

  public InterestFragmentBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
    target.mFlowLayout = finder.findRequiredViewAsType(source, R.id.id_flowlayout, "field 'mFlowLayout'", TagFlowLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.mFlowLayout = null;
    this.target = null;
  }
}
