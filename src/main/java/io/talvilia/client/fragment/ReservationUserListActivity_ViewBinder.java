/*
 * Implements ButterKnife's ViewBinder for ReservationUserListActivity. bind casts the target and
 * hands off to bindActivity, which returns a new ReservationUserListActivityBinding built from the
 * target, finder and source.
 */
package io.talvilia.client.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ReservationUserListActivity_ViewBinder implements ViewBinder {
  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    return bindActivity(finder, (ReservationUserListActivity) target, source);
  }

  public Unbinder bindActivity(Finder finder, ReservationUserListActivity target, Object source) {
    return new ReservationUserListActivityBinding<>(target, finder, source);
  }
}
