/*
 * Wires the views of a meeting-room reservation details screen into the activity's fields, routes
 * their clicks to its handler methods, and later undoes all of it. The constructor finds each view
 * by resource id in source through the Finder, casts it to the field's type and assigns it. For
 * each clickable view it also installs a debouncing listener that calls back into the activity.
 * Clickable views are kept in this object's own fields so that unbind can detach their listeners.
 * unbind may run only once after construction, and it clears both the activity's fields and this
 * binder.
 */
package io.talvilia.client.module.myOrder.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.amap.api.maps2d.MapView;

import io.talvilia.client.R;
import io.talvilia.client.view.NoScrollGridView;

public class MyMeetingRoomReservationDetailsActivity_ViewBinding<T extends MyMeetingRoomReservationDetailsActivity> implements Unbinder {
  /**
   * Activity whose fields this binder fills; unbind sets it back to null, which is how a second
   * unbind call is detected.
   */
  protected T target;

  /**
   * Each of the seven View fields holds a clickable view only so unbind can remove its listener;
   * img_navigation has no matching activity field, so imgNavigationClick is the only reference to
   * it here.
   */
  private View tvLocationClick;

  private View increaseClick;

  private View txCancelOrderClick;

  private View shareClick;

  private View cancelOrderClick;

  private View txImmediatePaymentClick;

  private View imgNavigationClick;

  /**
   * Each findRequired call throws an exception quoting the field or method text if the id is
   * missing or has the wrong type, so the layout must contain every id listed below.
   */
  public MyMeetingRoomReservationDetailsActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
    target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTimeSlot = finder.findRequiredViewAsType(source, R.id.tv_time_slot, "field 'tvTimeSlot'", TextView.class);
    target.supportEquipment = finder.findRequiredViewAsType(source, R.id.support_equipment, "field 'supportEquipment'", NoScrollGridView.class);
    target.llPaymentStatus = finder.findRequiredViewAsType(source, R.id.ll_payment_status, "field 'llPaymentStatus'", LinearLayout.class);
    target.iconPaymentStatus = finder.findRequiredViewAsType(source, R.id.icon_payment_status, "field 'iconPaymentStatus'", ImageView.class);
    target.textPaymentStatus = finder.findRequiredViewAsType(source, R.id.text_payment_status, "field 'textPaymentStatus'", TextView.class);
    target.mapView = finder.findRequiredViewAsType(source, R.id.map, "field 'mapView'", MapView.class);
    // tv_location is both stored and clickable, so it is fetched once as a plain View, castView
    // checks that it is a TextView before the field is set, and the same View then gets the
    // listener.
    View view = finder.findRequiredView(source, R.id.tv_location, "field 'tvLocation' and method 'onNavigation'");
    target.tvLocation = finder.castView(view, R.id.tv_location, "field 'tvLocation'", TextView.class);
    tvLocationClick = view;
    // A debouncing listener ignores further clicks until the main thread has finished handling the
    // current one, so a fast double tap does not run onNavigation twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNavigation();
      }
    });
    target.tvConferenceTheme = finder.findRequiredViewAsType(source, R.id.tv_conference_theme, "field 'tvConferenceTheme'", TextView.class);
    // increase, tx_cancel_order, cancel_order and tx_immediate_payment all call the single
    // click(View) with the tapped view, so that method must branch on v's id; any view added here
    // needs its own case there.
    view = finder.findRequiredView(source, R.id.increase, "field 'Increase' and method 'click'");
    target.Increase = finder.castView(view, R.id.increase, "field 'Increase'", TextView.class);
    increaseClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.tvNote = finder.findRequiredViewAsType(source, R.id.tv_note, "field 'tvNote'", TextView.class);
    target.relativeLayout = finder.findRequiredViewAsType(source, R.id.relativeLayout, "field 'relativeLayout'", RelativeLayout.class);
    target.participants = finder.findRequiredViewAsType(source, R.id.participants, "field 'participants'", RecyclerView.class);
    target.llShare = finder.findRequiredViewAsType(source, R.id.ll_share, "field 'llShare'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.tx_cancel_order, "field 'txCancelOrder' and method 'click'");
    target.txCancelOrder = finder.castView(view, R.id.tx_cancel_order, "field 'txCancelOrder'", TextView.class);
    txCancelOrderClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // share is the only handler here that gets no view, because onShare takes no arguments.
    view = finder.findRequiredView(source, R.id.share, "field 'share' and method 'onShare'");
    target.share = finder.castView(view, R.id.share, "field 'share'", TextView.class);
    shareClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShare();
      }
    });
    view = finder.findRequiredView(source, R.id.cancel_order, "field 'cancelOrder' and method 'click'");
    target.cancelOrder = finder.castView(view, R.id.cancel_order, "field 'cancelOrder'", TextView.class);
    cancelOrderClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tx_immediate_payment, "field 'txImmediatePayment' and method 'click'");
    target.txImmediatePayment = finder.castView(view, R.id.tx_immediate_payment, "field 'txImmediatePayment'", TextView.class);
    txImmediatePaymentClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.scrollView = finder.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.load = finder.findRequiredViewAsType(source, R.id.load, "field 'load'", TextView.class);
    target.llConferenceTheme = finder.findRequiredViewAsType(source, R.id.ll_conference_theme, "field 'llConferenceTheme'", LinearLayout.class);
    // img_navigation is bound only for its click and shares onNavigation with tv_location, so
    // tapping either the icon or the text starts navigation.
    view = finder.findRequiredView(source, R.id.img_navigation, "method 'onNavigation'");
    imgNavigationClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNavigation();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws here, because the final step below clears this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the activity's view references lets the views be collected even if the activity
    // object outlives its layout.
    target.toolbar = null;
    target.tvName = null;
    target.tvTimeSlot = null;
    target.supportEquipment = null;
    target.llPaymentStatus = null;
    target.iconPaymentStatus = null;
    target.textPaymentStatus = null;
    target.mapView = null;
    target.tvLocation = null;
    target.tvConferenceTheme = null;
    target.Increase = null;
    target.tvNote = null;
    target.relativeLayout = null;
    target.participants = null;
    target.llShare = null;
    target.txCancelOrder = null;
    target.share = null;
    target.cancelOrder = null;
    target.txImmediatePayment = null;
    target.scrollView = null;
    target.load = null;
    target.llConferenceTheme = null;

    // Every listener captures target, so detaching it removes the view's reference to the
    // activity; no null checks are needed because the constructor set all seven views.
    tvLocationClick.setOnClickListener(null);
    tvLocationClick = null;
    increaseClick.setOnClickListener(null);
    increaseClick = null;
    txCancelOrderClick.setOnClickListener(null);
    txCancelOrderClick = null;
    shareClick.setOnClickListener(null);
    shareClick = null;
    cancelOrderClick.setOnClickListener(null);
    cancelOrderClick = null;
    txImmediatePaymentClick.setOnClickListener(null);
    txImmediatePaymentClick = null;
    imgNavigationClick.setOnClickListener(null);
    imgNavigationClick = null;

    // This runs last so the guard at the top trips only after every field and listener above has
    // been cleared.
    this.target = null;
  }
}
