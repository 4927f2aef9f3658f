/*
 * Connects an order-details activity to its layout. The constructor uses the Finder to look up
 * each required view by id in the source, cast it, and store it in a field of the target activity.
 * The two actionable text views, immediate payment and cancel order, also get click listeners that
 * forward to the target's click method. References to those two views are kept so that unbind can
 * remove their listeners later. unbind must be called at most once. It clears every field it set,
 * detaches both listeners, and then drops the target.
 */
package io.talvilia.client.module.myOrder.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import io.talvilia.client.R;
import io.talvilia.client.view.NoScrollListView;

public class MyMeetingRoomOrderDetailsActivity_ViewBinding<T extends MyMeetingRoomOrderDetailsActivity> implements Unbinder {
  /**
   * Held until unbind; null means the bindings are already cleared.
   */
  protected T target;

  /**
   * Kept only so unbind can remove this view's click listener. The activity's own field is nulled
   * before that happens.
   */
  private View immediatePaymentView;

  private View cancelOrderView;

  public MyMeetingRoomOrderDetailsActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
    target.placeOrderTime = finder.findRequiredViewAsType(source, R.id.place_order_time, "field 'placeOrderTime'", TextView.class);
    target.placeOrderSerialNumber = finder.findRequiredViewAsType(source, R.id.place_order_serial_number, "field 'placeOrderSerialNumber'", TextView.class);
    target.llPaymentStatus = finder.findRequiredViewAsType(source, R.id.ll_payment_status, "field 'llPaymentStatus'", LinearLayout.class);
    target.iconPaymentStatus = finder.findRequiredViewAsType(source, R.id.icon_payment_status, "field 'iconPaymentStatus'", ImageView.class);
    target.textPaymentStatus = finder.findRequiredViewAsType(source, R.id.text_payment_status, "field 'textPaymentStatus'", TextView.class);
    target.notPayExplain = finder.findRequiredViewAsType(source, R.id.not_pay_explain, "field 'notPayExplain'", TextView.class);
    target.listView = finder.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", NoScrollListView.class);
    target.methodPayment = finder.findRequiredViewAsType(source, R.id.method_payment, "field 'methodPayment'", TextView.class);
    target.tvPayType = finder.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
    target.tvCountDownRemind = finder.findRequiredViewAsType(source, R.id.tv_count_down_remind, "field 'tvCountDownRemind'", TextView.class);
    // Looked up as a plain View first because the same view both fills a field and receives a
    // listener. The description string names both and appears in the error if the id is missing.
    view = finder.findRequiredView(source, R.id.tx_immediate_payment, "field 'txImmediatePayment' and method 'click'");
    target.txImmediatePayment = finder.castView(view, R.id.tx_immediate_payment, "field 'txImmediatePayment'", TextView.class);
    immediatePaymentView = view;
    // The debouncing listener drops a click that comes right after another one. Both buttons
    // forward to the same click method and pass the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = finder.findRequiredView(source, R.id.cancel_order, "field 'cancelOrder' and method 'click'");
    target.cancelOrder = finder.castView(view, R.id.cancel_order, "field 'cancelOrder'", TextView.class);
    cancelOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.rlReserved = finder.findRequiredViewAsType(source, R.id.rl_reserved, "field 'rlReserved'", RelativeLayout.class);
    target.relativeLayout = finder.findRequiredViewAsType(source, R.id.relativeLayout, "field 'relativeLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call fails here, because the last step below sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.placeOrderTime = null;
    target.placeOrderSerialNumber = null;
    target.llPaymentStatus = null;
    target.iconPaymentStatus = null;
    target.textPaymentStatus = null;
    target.notPayExplain = null;
    target.listView = null;
    target.methodPayment = null;
    target.tvPayType = null;
    target.tvCountDownRemind = null;
    target.txImmediatePayment = null;
    target.cancelOrder = null;
    target.rlReserved = null;
    target.relativeLayout = null;

    // The anonymous listeners capture target, so removing them stops these views from keeping the
    // activity reachable.
    immediatePaymentView.setOnClickListener(null);
    immediatePaymentView = null;
    cancelOrderView.setOnClickListener(null);
    cancelOrderView = null;

    this.target = null;
  }
}
