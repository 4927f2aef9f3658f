/*
 * Forwards a debounced click to the schedule dialog's onClick with the clicked view; the
 * ButterKnife base drops clicks arriving too close together.
 */
package io.talvilia.client.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ScheduleClickListenerB extends DebouncingOnClickListener {
  final AddScheduleDialogUnbinder unbinder;
  final AddScheduleDialog target;

  ScheduleClickListenerB(AddScheduleDialogUnbinder unbinder, AddScheduleDialog target) {
    this.unbinder = unbinder;
    this.target = target;
  }

  @Override
  public void doClick(View v) {
    target.onClick(v);
  }
}
