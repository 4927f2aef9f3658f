/*
 * Connects OpenDoorRecordActivity's view fields and click handler to its layout. The constructor
 * finds eight views in the source and sets them on the target. It then puts debounced click
 * listeners on three more views, all calling onButtonClick, and keeps those three in fields.
 * unbind nulls the target's view fields and detaches the listeners, and it may run only once.
 */
package io.talvilia.client.module.lock.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import io.talvilia.client.R;
import io.talvilia.client.view.calendar.schedule.ListScheduleLayout;
import io.talvilia.client.view.calendar.schedule.SchedulelistView;

public class OpenDoorRecordActivity_ViewBinding<T extends OpenDoorRecordActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove its listener, as are the two fields below.
   */
  private View view2131756060;

  private View view2131756061;

  private View view2131755537;

  public OpenDoorRecordActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field, if the id is missing from the source, so
    // construction fails on a layout that lacks any of these ids.
    target.titleView = finder.findRequiredViewAsType(source, R.id.rl_title, "field 'titleView'", RelativeLayout.class);
    target.title = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.slSchedule = finder.findRequiredViewAsType(source, R.id.slSchedule, "field 'slSchedule'", ListScheduleLayout.class);
    target.txMonth = finder.findRequiredViewAsType(source, R.id.month, "field 'txMonth'", TextView.class);
    target.rvScheduleList = finder.findRequiredViewAsType(source, R.id.rvScheduleList, "field 'rvScheduleList'", SchedulelistView.class);
    target.rlNoData = finder.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rlNoData'", RelativeLayout.class);
    target.tvNoData = finder.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    target.imgTitle = finder.findRequiredViewAsType(source, R.id.img_title, "field 'imgTitle'", ImageView.class);
    // Three ids share onButtonClick, which must tell them apart by the View it receives.
    view = finder.findRequiredView(source, R.id.before, "method 'onButtonClick'");
    view2131756060 = view;
    ((View) view)
        .setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.after, "method 'onButtonClick'");
    view2131756061 = view;
    ((View) view)
        .setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.title_back, "method 'onButtonClick'");
    view2131755537 = view;
    ((View) view)
        .setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleView = null;
    target.title = null;
    target.slSchedule = null;
    target.txMonth = null;
    target.rvScheduleList = null;
    target.rlNoData = null;
    target.tvNoData = null;
    target.imgTitle = null;

    // Each listener holds target, so removing them drops the views' link to the activity.
    view2131756060.setOnClickListener(null);
    view2131756060 = null;
    view2131756061.setOnClickListener(null);
    view2131756061 = null;
    view2131755537.setOnClickListener(null);
    view2131755537 = null;

    this.target = null;
  }
}
