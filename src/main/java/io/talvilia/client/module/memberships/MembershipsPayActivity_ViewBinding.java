/*
 * Fills the view fields of a MembershipsPayActivity from a layout source. It sends clicks on the
 * two payment rows and on the confirm button to the activity's onClick(View), which branches on
 * view id. The constructor does every lookup at once. unbind() nulls the fields and detaches the
 * three listeners, and it may run only once per binding.
 */
package io.talvilia.client.module.memberships;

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

public class MembershipsPayActivity_ViewBinding<T extends MembershipsPayActivity> implements Unbinder {
  protected T target;

  /**
   * These three view references exist so unbind() can still detach each listener after the
   * target's matching fields have been nulled.
   */
  private View rlCheckWechatView;

  private View rlCheckZfbView;

  private View confirmPaymentView;

  public MembershipsPayActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
    target.placeholderLayout = finder.findRequiredViewAsType(source, R.id.placeholder_layout, "field 'placeholderLayout'", LinearLayout.class);
    target.payAmount = finder.findRequiredViewAsType(source, R.id.pay_amount, "field 'payAmount'", TextView.class);
    target.thirdPartyPayment = finder.findRequiredViewAsType(source, R.id.third_party_payment, "field 'thirdPartyPayment'", RelativeLayout.class);
    // Each clickable view is looked up once, then cast into its field and given a listener, so the
    // field and the listener share one view object.
    View view = finder.findRequiredView(source, R.id.rl_check_wechat, "field 'rlCheckWechat' and method 'onClick'");
    target.rlCheckWechat = finder.castView(view, R.id.rl_check_wechat, "field 'rlCheckWechat'", RelativeLayout.class);
    rlCheckWechatView = view;
    // Butter Knife's debouncing listener drops repeat clicks that arrive before the main thread
    // re-enables it after handling the first one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivCheckWechat = finder.findRequiredViewAsType(source, R.id.iv_check_wechat, "field 'ivCheckWechat'", ImageView.class);
    view = finder.findRequiredView(source, R.id.rl_check_zfb, "field 'rlCheckZfb' and method 'onClick'");
    target.rlCheckZfb = finder.castView(view, R.id.rl_check_zfb, "field 'rlCheckZfb'", RelativeLayout.class);
    rlCheckZfbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivCheckZfb = finder.findRequiredViewAsType(source, R.id.iv_check_zfb, "field 'ivCheckZfb'", ImageView.class);
    view = finder.findRequiredView(source, R.id.confirm_payment, "field 'confirmPayment' and method 'onClick'");
    target.confirmPayment = finder.castView(view, R.id.confirm_payment, "field 'confirmPayment'", Button.class);
    confirmPaymentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind(), since the first call nulls target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.placeholderLayout = null;
    target.payAmount = null;
    target.thirdPartyPayment = null;
    target.rlCheckWechat = null;
    target.ivCheckWechat = null;
    target.rlCheckZfb = null;
    target.ivCheckZfb = null;
    target.confirmPayment = null;

    // Listeners are removed so the views no longer hold the anonymous classes that reference the
    // target.
    rlCheckWechatView.setOnClickListener(null);
    rlCheckWechatView = null;
    rlCheckZfbView.setOnClickListener(null);
    rlCheckZfbView = null;
    confirmPaymentView.setOnClickListener(null);
    confirmPaymentView = null;

    this.target = null;
  }
}
