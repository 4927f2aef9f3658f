/*
 * Binder for the order row holder. bind builds the holder's binding, which fills its four views
 * and wires the contact view, and returns it as the Unbinder.
 */
package io.talvilia.client.module.serviceProvider.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SerivceOrderFragment$ServiceProviderHolder_ViewBinder implements ViewBinder<SerivceOrderFragment.ServiceProviderHolder> {
  @Override
  public Unbinder bind(Finder finder, SerivceOrderFragment.ServiceProviderHolder target, Object source) {
    return new SerivceOrderFragment$ServiceProviderHolder_ViewBinding<>(target, finder, source);
  }
}
