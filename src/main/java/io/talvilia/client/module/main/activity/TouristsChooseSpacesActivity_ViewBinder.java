/*
 * Creates the binding that fills TouristsChooseSpacesActivity's toolbar, pager and indicator
 * fields from the given source.
 */
package io.talvilia.client.module.main.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TouristsChooseSpacesActivity_ViewBinder implements ViewBinder<TouristsChooseSpacesActivity> {
  @Override
  public Unbinder bind(Finder finder, final TouristsChooseSpacesActivity target, Object source) {
    return new TouristsChooseSpacesActivity_ViewBinding<>(target, finder, source);
  }
}
