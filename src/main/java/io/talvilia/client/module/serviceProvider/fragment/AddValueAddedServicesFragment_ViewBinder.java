/*
 * Supplies the ButterKnife ViewBinder for AddValueAddedServicesFragment; it creates the binding
 * that wires the fragment's views and returns it as the Unbinder.
 */
package io.talvilia.client.module.serviceProvider.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AddValueAddedServicesFragment_ViewBinder implements ViewBinder<AddValueAddedServicesFragment> {
  @Override
  public Unbinder bind(Finder finder, AddValueAddedServicesFragment target, Object source) {
    return new AddValueAddedServicesFragment_ViewBinding<>(target, finder, source);
  }
}
