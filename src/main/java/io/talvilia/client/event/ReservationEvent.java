/*
 * Wraps one ReservationModel in a public field so it can be passed on as an event.
 */
package io.talvilia.client.event;

import io.talvilia.client.model.ReservationModel;

public class ReservationEvent {
    public ReservationModel reservation;

    public ReservationEvent(ReservationModel reservation) {
        this.reservation = reservation;
    }
}
