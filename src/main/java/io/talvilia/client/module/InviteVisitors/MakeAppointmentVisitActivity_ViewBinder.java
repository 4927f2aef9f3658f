/*
 * Gives ButterKnife the means to bind the appointment activity: bind builds a
 * MakeAppointmentVisitActivity_ViewBinding, which does every view lookup at once and is itself
 * returned as the Unbinder.
 */
package io.talvilia.client.module.InviteVisitors;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MakeAppointmentVisitActivity_ViewBinder implements ViewBinder<MakeAppointmentVisitActivity> {
  @Override public Unbinder bind(Finder finder, MakeAppointmentVisitActivity target, Object source) {
    return new MakeAppointmentVisitActivity_ViewBinding<>(target, finder, source);
  }
}
