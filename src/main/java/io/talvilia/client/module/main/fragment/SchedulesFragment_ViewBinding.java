/*
 * Wires a SchedulesFragment to its layout. The constructor looks up seven views by id into the
 * fragment's fields and routes clicks on the add-task button and the schedules_time view to
 * onButtonClick. It keeps those two clickable views so that unbind can detach their listeners
 * after nulling the fields. Unbind then drops the target, and a second call throws.
 */
package io.talvilia.client.module.main.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import io.talvilia.client.R;
import io.talvilia.client.view.StickyScrollView;
import io.talvilia.client.view.refreshlayout.RefreshLayout;
import io.talvilia.client.view.wraprecyclerview.WrapRecyclerView;

public class SchedulesFragment_ViewBinding<T extends SchedulesFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can remove the click listener.
   */
  private View schedulesTimeView;

  private View btnAddTaskView;

  public SchedulesFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.rvScheduleList = finder.findRequiredViewAsType(source, R.id.rvScheduleList, "field 'rvScheduleList'", WrapRecyclerView.class);
    View view;
    // btn_add_task is both a field and a click target, so it is found once, cast for the field,
    // and reused for the listener.
    view = finder.findRequiredView(source, R.id.btn_add_task, "field 'btnAddTask' and method 'onButtonClick'");
    target.btnAddTask = finder.castView(view, R.id.btn_add_task, "field 'btnAddTask'", RelativeLayout.class);
    btnAddTaskView = view;
    // The debouncing listener suppresses rapid repeated taps, so a burst of taps opens a single
    // add-schedule dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
    target.load = finder.findRequiredViewAsType(source, R.id.load, "field 'load'", TextView.class);
    target.placeholderLayout = finder.findRequiredViewAsType(source, R.id.placeholder_layout, "field 'placeholderLayout'", LinearLayout.class);
    target.refreshLayout = finder.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.mScrollView = finder.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", StickyScrollView.class);
    target.titleSpaceName = finder.findRequiredViewAsType(source, R.id.title_space_name, "field 'titleSpaceName'", TextView.class);
    // schedules_time has no field, only a click handler, so only the raw view is kept.
    view = finder.findRequiredView(source, R.id.schedules_time, "method 'onButtonClick'");
    schedulesTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvScheduleList = null;
    target.btnAddTask = null;
    target.load = null;
    target.placeholderLayout = null;
    target.refreshLayout = null;
    target.mScrollView = null;
    target.titleSpaceName = null;

    // The listeners are cleared so the views no longer call back into the released fragment.
    btnAddTaskView.setOnClickListener(null);
    btnAddTaskView = null;
    schedulesTimeView.setOnClickListener(null);
    schedulesTimeView = null;

    this.target = null;
  }
}
