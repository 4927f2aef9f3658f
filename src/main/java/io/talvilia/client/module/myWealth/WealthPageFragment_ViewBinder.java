/*
 * Hands the fragment, finder and source to WealthPageFragment_ViewBinding, which performs the view
 * lookups and click wiring for that fragment.
 */
package io.talvilia.client.module.myWealth;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WealthPageFragment_ViewBinder implements ViewBinder<WealthPageFragment> {
  @Override
  public Unbinder bind(Finder finder, WealthPageFragment target, Object source) {
    return new WealthPageFragment_ViewBinding<>(target, finder, source);
  }
}
