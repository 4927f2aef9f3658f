/*
 * Looks up the activity's views by id in the constructor, assigns them to its fields and wires the
 * two click handlers, then undoes all of this in unbind. The two clickable views are kept in
 * fields so unbind can detach their listeners.
 */
package io.talvilia.client.module.memberships;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import io.talvilia.client.R;

public class MembershipsPaySuccessActivity_ViewBinding<T extends MembershipsPaySuccessActivity>
        implements Unbinder {
  protected T target;

  private View checkReservationDetailsView;

  private View backHomePageView;

  public MembershipsPaySuccessActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.reservationComplete = finder.findRequiredViewAsType(source, R.id.reservation_complete, "field 'reservationComplete'", TextView.class);
    // findRequiredView fails when the id is absent. The untyped view is kept so it can take the
    // click listener after castView has filled the field.
    view = finder.findRequiredView(source, R.id.check_reservation_details, "field 'checkReservationDetails' and method 'share'");
    target.checkReservationDetails = finder.castView(view, R.id.check_reservation_details, "field 'checkReservationDetails'", TextView.class);
    checkReservationDetailsView = view;
    // Forwards clicks to share, and DebouncingOnClickListener filters out rapid repeated taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.share(v);
      }
    });
    target.scroll = finder.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", ScrollView.class);
    // back_home_page has no field on the activity, only its click handler.
    view = finder.findRequiredView(source, R.id.back_home_page, "method 'backHomePage'");
    backHomePageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backHomePage(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag, so a second unbind call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.title = null;
    target.reservationComplete = null;
    target.checkReservationDetails = null;
    target.scroll = null;

    checkReservationDetailsView.setOnClickListener(null);
    checkReservationDetailsView = null;
    backHomePageView.setOnClickListener(null);
    backHomePageView = null;

    this.target = null;
  }
}
