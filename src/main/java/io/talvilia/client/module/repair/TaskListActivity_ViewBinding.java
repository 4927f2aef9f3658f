/*
 * Connects the task list screen to its layout. The constructor fills six view fields by id and
 * type and wires the add-task button to onAddTaskClicked. It keeps the button view so that unbind
 * can remove the listener, after which unbind nulls the fields and the target. A second unbind
 * throws.
 */
package io.talvilia.client.module.repair;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import io.talvilia.client.R;
import io.talvilia.client.view.refreshlayout.RefreshLayout;

public class TaskListActivity_ViewBinding<T extends TaskListActivity>
  implements Unbinder
{
  private View addTaskView;
  protected T target;

  public TaskListActivity_ViewBinding(final T target, Finder finder, Object source)
  {
    this.target = target;
    target.refreshLayout = ((RefreshLayout)finder.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class));
    target.mRecylerView = ((RecyclerView)finder.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecylerView'", RecyclerView.class));
    target.mToolBar = ((RelativeLayout)finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", RelativeLayout.class));
    target.rlNoData = ((RelativeLayout)finder.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rlNoData'", RelativeLayout.class));
    target.tvNoData = ((TextView)finder.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class));
    target.ivNoData = ((ImageView)finder.findRequiredViewAsType(source, R.id.iv_no_data, "field 'ivNoData'", ImageView.class));
    // The button has no field of its own, so it is looked up as a plain required view and held in
    // addTaskView.
    View view = finder.findRequiredView(source, R.id.btn_add_task, "method 'onAddTaskClicked'");
    this.addTaskView = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // quick double tap does not open the create screen twice.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clickedView)
      {
        target.onAddTaskClicked(clickedView);
      }
    });
  }

  public void unbind()
  {
    T target = this.target;
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    target.refreshLayout = null;
    target.mRecylerView = null;
    target.mToolBar = null;
    target.rlNoData = null;
    target.tvNoData = null;
    target.ivNoData = null;
    // Removing the listener breaks the button's hold on the anonymous class, which captures
    // target.
    this.addTaskView.setOnClickListener(null);
    this.addTaskView = null;
    this.target = null;
  }
}
