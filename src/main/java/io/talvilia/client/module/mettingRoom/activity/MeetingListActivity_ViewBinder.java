/*
 * ButterKnife's factory for MeetingListActivity. Each bind call returns a fresh
 * MeetingListActivity_ViewBinding that does the lookups and is returned as the Unbinder.
 */
package io.talvilia.client.module.mettingRoom.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MeetingListActivity_ViewBinder implements ViewBinder<MeetingListActivity> {
  @Override
  public Unbinder bind(Finder finder, MeetingListActivity target, Object source) {
    return new MeetingListActivity_ViewBinding<>(target, finder, source);
  }
}
