/*
 * Butter Knife's entry point for PersonalCenterPostsListActivity: bind only builds the binding
 * object, which assigns the views at once and later releases them through unbind.
 */
package io.talvilia.client.module.my.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PersonalCenterPostsListActivity_ViewBinder implements ViewBinder<PersonalCenterPostsListActivity> {
  @Override
  public Unbinder bind(Finder finder, PersonalCenterPostsListActivity target, Object source) {
    return new PersonalCenterPostsListActivity_ViewBinding<>(target, finder, source);
  }
}
