/*
 * Binds the activity's six view fields by ID and routes clicks on the add-task button to
 * onAddTaskClicked. The constructor keeps the button in a field so that unbind can detach its
 * listener after nulling the view fields. unbind then clears target, so a second call throws.
 */
package io.talvilia.client.module.serviceProvider.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.Unbinder;
import butterknife.internal.Finder;

import io.talvilia.client.R;
import io.talvilia.client.view.refreshlayout.RefreshLayout;

public class ValueAddedServicesListActivity_ViewBinding<T extends ValueAddedServicesListActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the add-task button so that unbind can remove its click listener.
   */
  private View view2131755768;

  public ValueAddedServicesListActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.refreshLayout = finder.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.mRecylerView = finder.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecylerView'", RecyclerView.class);
    target.mToolBar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", RelativeLayout.class);
    target.rlNoData = finder.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rlNoData'", RelativeLayout.class);
    target.tvNoData = finder.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    target.ivNoData = finder.findRequiredViewAsType(source, R.id.iv_no_data, "field 'ivNoData'", ImageView.class);
    view2131755768 = finder.findRequiredView(source, R.id.btn_add_task, "method 'onAddTaskClicked'");
    // DebouncingOnClickListener ignores clicks that arrive before its re-enable step, which it
    // posts to the main thread, has run. A quick double tap therefore calls onAddTaskClicked once.
    view2131755768.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onAddTaskClicked(view);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.refreshLayout = null;
    target.mRecylerView = null;
    target.mToolBar = null;
    target.rlNoData = null;
    target.tvNoData = null;
    target.ivNoData = null;

    // Clearing the listener drops the button's reference to the anonymous listener, which holds
    // the activity.
    view2131755768.setOnClickListener(null);
    view2131755768 = null;

    this.target = null;
  }
}
