/*
 * Binds the views of MeetingDetailsActivityNew by returning a new
 * MeetingDetailsActivityNew_ViewBinding for the given target, finder and source.
 */
package io.talvilia.client.module.mettingRoom.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MeetingDetailsActivityNew_ViewBinder implements ViewBinder<MeetingDetailsActivityNew> {
  @Override
  public Unbinder bind(Finder finder, final MeetingDetailsActivityNew target, Object source) {
    return new MeetingDetailsActivityNew_ViewBinding<>(target, finder, source);
  }

}
