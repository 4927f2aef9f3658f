/*
 * Binder that ButterKnife calls for a list row holder. bind builds the holder's binding, which
 * fills the holder's fields at once, and returns it as the Unbinder.
 */
package io.talvilia.client.module.serviceProvider.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ApplyServiceListFragment$ViewHolder_ViewBinder implements ViewBinder<ApplyServiceListFragment.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, ApplyServiceListFragment.ViewHolder target, Object source) {
    return new ApplyServiceListFragment$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
