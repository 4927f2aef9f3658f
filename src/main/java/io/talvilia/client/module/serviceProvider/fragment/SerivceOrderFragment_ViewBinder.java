/*
 * Binder for the order list fragment. bind returns the binding that fills its list, refresh layout
 * and no-data views.
 */
package io.talvilia.client.module.serviceProvider.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SerivceOrderFragment_ViewBinder implements ViewBinder<SerivceOrderFragment> {
  @Override
  public Unbinder bind(Finder finder, SerivceOrderFragment target, Object source) {
    return new SerivceOrderFragment_ViewBinding<>(target, finder, source);
  }
}
