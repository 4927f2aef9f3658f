/*
 * Creates a StationReservationDetailsActivity_ViewBinding for the given target and source, and
 * returns it as the Unbinder that later clears those bindings.
 */
package io.talvilia.client.module.station;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class StationReservationDetailsActivity_ViewBinder implements ViewBinder<StationReservationDetailsActivity> {
  @Override
  public Unbinder bind(Finder finder, StationReservationDetailsActivity target, Object source) {
    return new StationReservationDetailsActivity_ViewBinding<>(target, finder, source);
  }
}
