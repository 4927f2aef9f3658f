/*
 * Connects ButterKnife's binding lookup to this activity: bind creates a
 * MyMeetingRoomReservationDetailsActivity_ViewBinding for the target, finder and source and
 * returns it as the Unbinder.
 */
package io.talvilia.client.module.myOrder.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyMeetingRoomReservationDetailsActivity_ViewBinder implements ViewBinder<MyMeetingRoomReservationDetailsActivity> {
  @Override
  public Unbinder bind(Finder finder, MyMeetingRoomReservationDetailsActivity target, Object source) {
    return new MyMeetingRoomReservationDetailsActivity_ViewBinding<>(target, finder, source);
  }
}
