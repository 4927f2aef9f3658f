/*
 * Gives ButterKnife the binder for the task list screen; bind returns the binding that sets its
 * views and the add button's click handler.
 */
package io.talvilia.client.module.repair;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TaskListActivity_ViewBinder
  implements ViewBinder<TaskListActivity>
{
  @Override
  public Unbinder bind(Finder finder, TaskListActivity target, Object source)
  {
    return new TaskListActivity_ViewBinding<>(target, finder, source);
  }
}
