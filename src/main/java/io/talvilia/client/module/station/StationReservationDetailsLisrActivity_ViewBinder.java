/*
 * Creates the view binding for the desk list screen and returns it as the Unbinder that later
 * clears the activity's bound fields.
 */
package io.talvilia.client.module.station;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class StationReservationDetailsLisrActivity_ViewBinder implements ViewBinder<StationReservationDetailsLisrActivity> {
    @Override
    public Unbinder bind(Finder finder, StationReservationDetailsLisrActivity target, Object source) {
        return new StationReservationDetailsLisrActivity_ViewBinding<>(target, finder, source);
    }
}
