/*
 * Creates the binding that fills UserLoginActivity's phone, icon, button and bottom fields from a
 * source.
 */
package io.talvilia.client.module.main.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UserLoginActivity_ViewBinder implements ViewBinder<UserLoginActivity> {
  @Override
  public Unbinder bind(Finder finder, final UserLoginActivity target, Object source) {
    return new UserLoginActivity_ViewBinding<>(target, finder, source);
  }
}
