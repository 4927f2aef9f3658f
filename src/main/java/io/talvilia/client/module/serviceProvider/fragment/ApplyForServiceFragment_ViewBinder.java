/*
 * Supplies the ButterKnife ViewBinder for ApplyForServiceFragment, returning a new
 * ApplyForServiceFragment_ViewBinding for the given target and source as its Unbinder.
 */
package io.talvilia.client.module.serviceProvider.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ApplyForServiceFragment_ViewBinder implements ViewBinder<ApplyForServiceFragment> {
  @Override
  public Unbinder bind(Finder finder, ApplyForServiceFragment target, Object source) {
    return new ApplyForServiceFragment_ViewBinding<>(target, finder, source);
  }
}
