/*
 * bind hands the target, finder and source to a new MainNewActivity_ViewBinding, which does the
 * view lookups and is returned as the Unbinder.
 */
package io.talvilia.client.module.main.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MainNewActivity_ViewBinder implements ViewBinder<MainNewActivity> {
  @Override
  public Unbinder bind(Finder finder, MainNewActivity target, Object source) {
    return new MainNewActivity_ViewBinding<>(target, finder, source);
  }
}
