/*
 * Creates the BindCardLocklistsActivity_ViewBinding that connects the lock list screen's views and
 * click handlers to the activity.
 */
package io.talvilia.client.module.bindCard.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BindCardLocklistsActivity_ViewBinder implements ViewBinder<BindCardLocklistsActivity> {
  @Override
  public Unbinder bind(Finder finder, BindCardLocklistsActivity target, Object source) {
    return new BindCardLocklistsActivity_ViewBinding<>(target, finder, source);
  }
}
