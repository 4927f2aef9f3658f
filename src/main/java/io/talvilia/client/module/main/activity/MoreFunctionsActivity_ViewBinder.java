/*
 * bind creates a MoreFunctionsActivity_ViewBinding for the target, finder and source and returns
 * it as the Unbinder that later clears the views.
 */
package io.talvilia.client.module.main.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MoreFunctionsActivity_ViewBinder implements ViewBinder<MoreFunctionsActivity> {
  @Override
  public Unbinder bind(Finder finder, MoreFunctionsActivity target, Object source) {
    return new MoreFunctionsActivity_ViewBinding<>(target, finder, source);
  }
}
