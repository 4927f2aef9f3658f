/*
 * Hands ButterKnife the binder for a task row holder; bind returns the binding that fills the
 * holder's view fields from the given source.
 */
package io.talvilia.client.module.repair;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TaskListActivity$TaskViewHolder_ViewBinder
  implements ViewBinder<TaskListActivity.TaskViewHolder>
{
  @Override
  public Unbinder bind(Finder finder, TaskListActivity.TaskViewHolder target, Object source)
  {
    return new TaskListActivity$TaskViewHolder_ViewBinding<>(target, finder, source);
  }
}
