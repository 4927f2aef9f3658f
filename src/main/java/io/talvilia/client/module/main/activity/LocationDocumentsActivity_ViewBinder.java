/*
 * Lets ButterKnife bind a LocationDocumentsActivity by returning a
 * LocationDocumentsActivity_ViewBinding built from the given finder and source.
 */
package io.talvilia.client.module.main.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LocationDocumentsActivity_ViewBinder implements ViewBinder<LocationDocumentsActivity> {
  @Override
  public Unbinder bind(Finder finder, LocationDocumentsActivity target, Object source) {
    return new LocationDocumentsActivity_ViewBinding<>(target, finder, source);
  }
}
