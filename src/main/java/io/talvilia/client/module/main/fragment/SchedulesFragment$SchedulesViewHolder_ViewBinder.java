/*
 * Hands Butter Knife the binder for one schedule row: bind creates a
 * SchedulesFragment$SchedulesViewHolder_ViewBinding, which fills the holder's view fields from
 * source.
 */
package io.talvilia.client.module.main.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SchedulesFragment$SchedulesViewHolder_ViewBinder implements ViewBinder<SchedulesFragment.SchedulesViewHolder> {
  @Override
  public Unbinder bind(Finder finder, SchedulesFragment.SchedulesViewHolder target,
      Object source) {
    return new SchedulesFragment$SchedulesViewHolder_ViewBinding<>(target, finder, source);
  }
}
