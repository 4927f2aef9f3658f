/*
 * Returns a new ServiceProviderDetailFragment_ViewBinding for the given target, finder and source;
 * that object binds in its constructor and serves as the Unbinder.
 */
package io.talvilia.client.module.serviceProvider.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ServiceProviderDetailFragment_ViewBinder implements ViewBinder<ServiceProviderDetailFragment> {
  @Override
  public Unbinder bind(Finder finder, ServiceProviderDetailFragment target, Object source) {
    return new ServiceProviderDetailFragment_ViewBinding<>(target, finder, source);
  }
}
