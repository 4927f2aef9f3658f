/*
 * Creates the ChooseSpacesActivity_ViewBinding that binds the activity's views and click handlers
 * from the given source.
 */
package io.talvilia.client.module.main.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChooseSpacesActivity_ViewBinder implements ViewBinder<ChooseSpacesActivity> {
  @Override
  public Unbinder bind(Finder finder, ChooseSpacesActivity target, Object source) {
    return new ChooseSpacesActivity_ViewBinding<>(target, finder, source);
  }
}
