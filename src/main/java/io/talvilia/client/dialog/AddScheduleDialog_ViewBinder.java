/*
 * ButterKnife ViewBinder for AddScheduleDialog. bind forwards to bindTarget, which builds an
 * AddScheduleDialogUnbinder that performs every lookup and is returned for a later unbind.
 */
package io.talvilia.client.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AddScheduleDialog_ViewBinder implements ViewBinder<AddScheduleDialog> {
  @Override
  public Unbinder bind(final Finder finder, final AddScheduleDialog target, Object source) {
    return bindTarget(finder, target, source);
  }

  public Unbinder bindTarget(
      Finder finder,
      AddScheduleDialog target,
      Object source
  ) {
    return new AddScheduleDialogUnbinder<>(target, finder, source);
  }
}
