/*
 * Lets ButterKnife bind a LanguageSettingsActivity by returning a
 * LanguageSettingsActivity_ViewBinding built from the given finder and source.
 */
package io.talvilia.client.module.main.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LanguageSettingsActivity_ViewBinder implements ViewBinder<LanguageSettingsActivity> {
  @Override
  public Unbinder bind(Finder finder, LanguageSettingsActivity target, Object source) {
    return new LanguageSettingsActivity_ViewBinding<>(target, finder, source);
  }
}
