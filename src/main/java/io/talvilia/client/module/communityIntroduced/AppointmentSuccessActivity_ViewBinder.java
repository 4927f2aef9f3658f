/*
 * Lets ButterKnife bind AppointmentSuccessActivity by building its view binding, which does the
 * view lookups and is returned as the Unbinder.
 */
package io.talvilia.client.module.communityIntroduced;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AppointmentSuccessActivity_ViewBinder implements ViewBinder<AppointmentSuccessActivity> {
  @Override public Unbinder bind(Finder finder, AppointmentSuccessActivity target, Object source) {
    return new AppointmentSuccessActivity_ViewBinding<>(target, finder, source);
  }
}
