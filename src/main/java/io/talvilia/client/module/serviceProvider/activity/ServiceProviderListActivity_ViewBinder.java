/*
 * Hooks ServiceProviderListActivity into ButterKnife binding: bind creates a
 * ServiceProviderListActivity_ViewBinding that fills the activity's view fields from source.
 */
package io.talvilia.client.module.serviceProvider.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ServiceProviderListActivity_ViewBinder implements ViewBinder<ServiceProviderListActivity> {
  @Override
  public Unbinder bind(Finder finder, ServiceProviderListActivity target, Object source) {
    return new ServiceProviderListActivity_ViewBinding<>(target, finder, source);
  }
}
