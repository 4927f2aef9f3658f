/*
 * Hooks ServiceOrderActivity into ButterKnife binding: bind returns a
 * ServiceOrderActivity_ViewBinding that fills the activity's view fields from source.
 */
package io.talvilia.client.module.serviceProvider.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ServiceOrderActivity_ViewBinder implements ViewBinder<ServiceOrderActivity> {
  @Override
  public Unbinder bind(Finder finder, ServiceOrderActivity target, Object source) {
    return new ServiceOrderActivity_ViewBinding<>(target, finder, source);
  }
}
