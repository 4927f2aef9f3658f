/*
 * Lets Butter Knife bind a SchedulesFragment by creating a SchedulesFragment_ViewBinding, which
 * sets its view fields and click handlers from source.
 */
package io.talvilia.client.module.main.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SchedulesFragment_ViewBinder implements ViewBinder<SchedulesFragment> {
  @Override
  public Unbinder bind(Finder finder, SchedulesFragment target, Object source) {
    return new SchedulesFragment_ViewBinding<>(target, finder, source);
  }
}
