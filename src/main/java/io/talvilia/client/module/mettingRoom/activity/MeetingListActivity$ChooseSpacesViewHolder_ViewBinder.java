/*
 * ButterKnife's factory for binding a ChooseSpacesViewHolder. Each bind call creates a fresh
 * ChooseSpacesViewHolder_ViewBinding, which does the lookups and is returned as the Unbinder.
 */
package io.talvilia.client.module.mettingRoom.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MeetingListActivity$ChooseSpacesViewHolder_ViewBinder implements ViewBinder<MeetingListActivity.ChooseSpacesViewHolder> {
  @Override
  public Unbinder bind(Finder finder, MeetingListActivity.ChooseSpacesViewHolder target, Object source) {
    return new MeetingListActivity$ChooseSpacesViewHolder_ViewBinding<>(target, finder, source);
  }
}
