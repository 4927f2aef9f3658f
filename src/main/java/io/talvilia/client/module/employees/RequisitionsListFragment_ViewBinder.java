/*
 * Gives ButterKnife a factory that binds a RequisitionsListFragment by creating a
 * RequisitionsListFragment_ViewBinding over the given source.
 */
package io.talvilia.client.module.employees;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RequisitionsListFragment_ViewBinder implements ViewBinder<RequisitionsListFragment> {
  @Override
  public Unbinder bind(Finder finder, RequisitionsListFragment target, Object source) {
    return new RequisitionsListFragment_ViewBinding<>(target, finder, source);
  }
}
