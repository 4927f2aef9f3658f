/*
 * Implements ButterKnife's ViewBinder for IntegralMallActivity by creating an
 * IntegralMallActivity_ViewBinding, which binds all views immediately and is returned as the
 * Unbinder.
 */
package io.talvilia.client.module.IntegralMall;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class IntegralMallActivity_ViewBinder
    implements ViewBinder<IntegralMallActivity> {
  @Override
  public Unbinder bind(Finder finder, IntegralMallActivity target, Object source) {
    return new IntegralMallActivity_ViewBinding<>(target, finder, source);
  }
}
