/*
 * Binder that ButterKnife calls for the service list fragment. bind returns the binding that fills
 * the toolbar and list fields and later clears them.
 */
package io.talvilia.client.module.serviceProvider.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ApplyServiceListFragment_ViewBinder implements ViewBinder<ApplyServiceListFragment> {
  @Override
  public Unbinder bind(Finder finder, ApplyServiceListFragment target, Object source) {
    return new ApplyServiceListFragment_ViewBinding<>(target, finder, source);
  }
}
