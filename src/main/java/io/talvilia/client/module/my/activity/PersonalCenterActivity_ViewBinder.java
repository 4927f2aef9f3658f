/*
 * Supplies ButterKnife's bind step for PersonalCenterActivity, returning a
 * PersonalCenterActivity_ViewBinding built from the target, finder and source.
 */
package io.talvilia.client.module.my.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PersonalCenterActivity_ViewBinder implements ViewBinder<PersonalCenterActivity> {
  @Override
  public Unbinder bind(Finder finder, PersonalCenterActivity target, Object source) {
    return new PersonalCenterActivity_ViewBinding<>(target, finder, source);
  }
}
