/*
 * Links ButterKnife to FillFragment: bind returns a new FillFragment_ViewBinding made from the
 * target, finder and source as its Unbinder.
 */
package io.talvilia.client.module.personalinformation;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FillFragment_ViewBinder implements ViewBinder<FillFragment> {
  @Override
  public Unbinder bind(Finder finder, FillFragment target, Object source) {
    return new FillFragment_ViewBinding<>(target, finder, source);
  }
}
