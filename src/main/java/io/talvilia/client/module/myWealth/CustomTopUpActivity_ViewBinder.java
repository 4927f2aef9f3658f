/*
 * Hands the activity, finder and source to CustomTopUpActivity_ViewBinding, which performs the
 * view lookups and click wiring for that activity.
 */
package io.talvilia.client.module.myWealth;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CustomTopUpActivity_ViewBinder implements ViewBinder<CustomTopUpActivity> {
  @Override
  public Unbinder bind(Finder finder, CustomTopUpActivity target, Object source) {
    return new CustomTopUpActivity_ViewBinding<>(target, finder, source);
  }
}
