/*
 * Factory used by ButterKnife's Finder-based binding; bind only constructs a
 * PersonalSettingsActivity_ViewBinding, whose constructor does every lookup and listener wiring.
 */
package io.talvilia.client.module.main.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PersonalSettingsActivity_ViewBinder implements ViewBinder<PersonalSettingsActivity> {
  @Override public Unbinder bind(Finder finder, PersonalSettingsActivity target, Object source) {
    return new PersonalSettingsActivity_ViewBinding<>(target, finder, source);
  }
}
