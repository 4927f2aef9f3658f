/*
 * Factory that returns a new MyMeetingRoomOrderDetailsActivity_ViewBinding for the given activity,
 * finder and view source, as the Unbinder that ButterKnife keeps.
 */
package io.talvilia.client.module.myOrder.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyMeetingRoomOrderDetailsActivity_ViewBinder
        implements ViewBinder<MyMeetingRoomOrderDetailsActivity> {
    @Override
    public Unbinder bind(Finder finder, MyMeetingRoomOrderDetailsActivity target, Object source) {
        return new MyMeetingRoomOrderDetailsActivity_ViewBinding<>(target, finder, source);
    }
}
