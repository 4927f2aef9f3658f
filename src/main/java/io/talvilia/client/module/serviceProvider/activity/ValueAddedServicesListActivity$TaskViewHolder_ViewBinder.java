/*
 * Butter Knife binder for the list row holder: bind builds a TaskViewHolder_ViewBinding, which
 * looks up the row's views and returns the Unbinder that releases them.
 */
package io.talvilia.client.module.serviceProvider.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ValueAddedServicesListActivity$TaskViewHolder_ViewBinder implements ViewBinder<ValueAddedServicesListActivity.TaskViewHolder> {
  @Override
  public Unbinder bind(Finder finder, ValueAddedServicesListActivity.TaskViewHolder target, Object source) {
    return new ValueAddedServicesListActivity$TaskViewHolder_ViewBinding<>(target, finder, source);
  }
}
