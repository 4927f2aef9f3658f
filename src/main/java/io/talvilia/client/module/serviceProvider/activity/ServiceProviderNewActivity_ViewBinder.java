/*
 * Binds a ServiceProviderNewActivity by creating a ServiceProviderNewActivity_ViewBinding for the
 * given target, finder and source and returning it as the Unbinder.
 */
package io.talvilia.client.module.serviceProvider.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ServiceProviderNewActivity_ViewBinder implements ViewBinder<ServiceProviderNewActivity> {
  @Override
  public Unbinder bind(Finder finder, ServiceProviderNewActivity target, Object source) {
    return new ServiceProviderNewActivity_ViewBinding<>(target, finder, source);
  }
}
