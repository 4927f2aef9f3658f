/*
 * Connects the success screen's views to its fields and its three buttons to their handler
 * methods, and undoes all of it in unbind. The constructor needs the layout already in place,
 * because every lookup requires its view to exist. unbind may run only once per binding.
 */
package io.talvilia.client.module.mettingRoom.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import io.talvilia.client.R;

public class ReserveSuccessActivity_ViewBinding<T extends ReserveSuccessActivity> implements Unbinder {
  /**
   * Cleared in unbind, which uses the null value to reject a second call.
   */
  protected T target;

  /**
   * The three clickable views are kept so unbind can remove their listeners.
   */
  private View checkReservationDetailsView;

  private View loginButtonView;

  private View backHomePageView;

  public ReserveSuccessActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Each required lookup fails with an error naming the field or method when the layout lacks
    // the id; the description string only feeds that message.
    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.reservationComplete = finder.findRequiredViewAsType(source, R.id.reservation_complete, "field 'reservationComplete'", TextView.class);
    // The details view backs both the checkReservationDetails field and the share handler, so it
    // is found once and then cast.
    checkReservationDetailsView = finder.findRequiredView(source, R.id.check_reservation_details, "field 'checkReservationDetails' and method 'share'");
    target.checkReservationDetails = finder.castView(checkReservationDetailsView, R.id.check_reservation_details, "field 'checkReservationDetails'", TextView.class);
    // The debouncing listener drops rapid repeat clicks, so a double tap calls share once.
    checkReservationDetailsView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.share(view);
      }
    });
    target.scroll = finder.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", ScrollView.class);
    target.linearLayout1 = finder.findRequiredViewAsType(source, R.id.linear_layout_1, "field 'linearLayout1'", LinearLayout.class);
    target.linearLayout2 = finder.findRequiredViewAsType(source, R.id.linear_layout_2, "field 'linearLayout2'", LinearLayout.class);
    // login_button and back_home_page have no activity fields; only their clicks are bound.
    loginButtonView = finder.findRequiredView(source, R.id.login_button, "method 'loginButton'");
    loginButtonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.loginButton(view);
      }
    });
    backHomePageView = finder.findRequiredView(source, R.id.back_home_page, "method 'backHomePage'");
    backHomePageView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.backHomePage(view);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.title = null;
    target.reservationComplete = null;
    target.checkReservationDetails = null;
    target.scroll = null;
    target.linearLayout1 = null;
    target.linearLayout2 = null;

    // Removing the listeners and dropping the references means these views no longer hold on to
    // the activity.
    checkReservationDetailsView.setOnClickListener(null);
    checkReservationDetailsView = null;
    loginButtonView.setOnClickListener(null);
    loginButtonView = null;
    backHomePageView.setOnClickListener(null);
    backHomePageView = null;

    this.target = null;
  }
}
