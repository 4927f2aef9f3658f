/*
 * Connects a StationReservationActivity to its layout. The constructor looks up each view by id
 * and stores it in the target's fields. It wires three clickable views (the menu, the online
 * booking button and the time chooser) to the target's single onClick, which tells them apart by
 * the view passed in. The clickable views are also kept here so unbind can detach their listeners.
 * unbind then nulls every target field and the target reference, so it can succeed only once per
 * binding.
 */
package io.talvilia.client.module.station;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import io.talvilia.client.R;
import io.talvilia.client.view.expandtab.MenuView;

public class StationReservationActivity_ViewBinding<T extends StationReservationActivity> implements Unbinder {
  protected T target;

  /**
   * This field and the two below hold the clicked views only so unbind can remove their listeners
   * later.
   */
  private View menuViewClick;

  private View btOnlineBookingClick;

  private View chooseTimeClick;

  public StationReservationActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.mToolBar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", RelativeLayout.class);
    target.time = finder.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.timeIcon = finder.findRequiredViewAsType(source, R.id.time_icon, "field 'timeIcon'", ImageView.class);
    // The view is fetched once as a plain View and then cast, so one lookup serves both the target
    // field and the click listener.
    View view = finder.findRequiredView(source, R.id.menuView, "field 'menuView' and method 'onClick'");
    target.menuView = finder.castView(view, R.id.menuView, "field 'menuView'", MenuView.class);
    menuViewClick = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // reaches target.onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.noData = finder.findRequiredViewAsType(source, R.id.no_data, "field 'noData'", LinearLayout.class);
    target.llSelect = finder.findRequiredViewAsType(source, R.id.ll_select, "field 'llSelect'", LinearLayout.class);
    target.chooseRecyclerView = finder.findRequiredViewAsType(source, R.id.chooseRecyclerView, "field 'chooseRecyclerView'", RecyclerView.class);
    target.selectTitle = finder.findRequiredViewAsType(source, R.id.select_title, "field 'selectTitle'", TextView.class);
    target.paymentTotalAmount = finder.findRequiredViewAsType(source, R.id.payment_total_amount, "field 'paymentTotalAmount'", TextView.class);
    view = finder.findRequiredView(source, R.id.bt_online_booking, "field 'btOnlineBooking' and method 'onClick'");
    target.btOnlineBooking = finder.castView(view, R.id.bt_online_booking, "field 'btOnlineBooking'", Button.class);
    btOnlineBookingClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // choose_time gets a click handler but no target field, so unbind clears only its listener and
    // not a field.
    view = finder.findRequiredView(source, R.id.choose_time, "method 'onClick'");
    chooseTimeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws instead of clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolBar = null;
    target.time = null;
    target.timeIcon = null;
    target.menuView = null;
    target.recyclerView = null;
    target.noData = null;
    target.llSelect = null;
    target.chooseRecyclerView = null;
    target.selectTitle = null;
    target.paymentTotalAmount = null;
    target.btOnlineBooking = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // anonymous listeners that capture target.
    menuViewClick.setOnClickListener(null);
    menuViewClick = null;
    btOnlineBookingClick.setOnClickListener(null);
    btOnlineBookingClick = null;
    chooseTimeClick.setOnClickListener(null);
    chooseTimeClick = null;

    this.target = null;
  }
}
