/*
 * Links ButterKnife's binder lookup to IntegralMallOrderActivity by returning a binding that fills
 * its views from the given source.
 */
package io.talvilia.client.module.IntegralMall;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class IntegralMallOrderActivity_ViewBinder implements ViewBinder<IntegralMallOrderActivity> {
  @Override
  public Unbinder bind(Finder finder, IntegralMallOrderActivity target, Object source) {
    return new IntegralMallOrderActivity_ViewBinding<>(target, finder, source);
  }
}
