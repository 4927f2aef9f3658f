/*
 * Butter Knife binder for the activity: bind builds a ValueAddedServicesListActivity_ViewBinding,
 * which fills the view fields and wires the add button.
 */
package io.talvilia.client.module.serviceProvider.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ValueAddedServicesListActivity_ViewBinder implements ViewBinder<ValueAddedServicesListActivity> {
  @Override
  public Unbinder bind(Finder finder, ValueAddedServicesListActivity target, Object source) {
    return new ValueAddedServicesListActivity_ViewBinding<>(target, finder, source);
  }
}
