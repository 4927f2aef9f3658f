/*
 * Returns a new ServiceDetailsFragment_ViewBinding for the given target, finder and source; that
 * object binds in its constructor and serves as the Unbinder.
 */
package io.talvilia.client.module.serviceProvider.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ServiceDetailsFragment_ViewBinder implements ViewBinder<ServiceDetailsFragment> {
  @Override
  public Unbinder bind(Finder finder, ServiceDetailsFragment target, Object source) {
    return new ServiceDetailsFragment_ViewBinding<>(target, finder, source);
  }
}
