/*
 * Binds BillDetailsActivity and its subclasses for ButterKnife. The constructor finds twenty-four
 * required views by id and stores them in the activity's fields, and wires the rl_but_reserved
 * view to the activity's no-argument onClick through a debouncing listener. unbind nulls every one
 * of those fields, detaches that listener and clears the target, and it may be called only once.
 */
package io.talvilia.client.module.my.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import io.talvilia.client.R;

public class BillDetailsActivity_ViewBinding<T extends BillDetailsActivity> implements Unbinder {
  /**
   * Null after unbind; the check on it is what makes a second unbind throw.
   */
  protected T target;

  /**
   * The same view as target.rlButReserved, kept here so unbind can still detach the listener after
   * that field has been cleared.
   */
  private View rlButReservedView;

  public BillDetailsActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Each required lookup throws when the id is absent or the view is of another type, so the
    // layout must hold all of these views before binding.
    target.statusIcon = finder.findRequiredViewAsType(source, R.id.status_icon, "field 'statusIcon'", ImageView.class);
    target.statusName = finder.findRequiredViewAsType(source, R.id.status_name, "field 'statusName'", TextView.class);
    target.paymentTotalAmount = finder.findRequiredViewAsType(source, R.id.payment_total_amount, "field 'paymentTotalAmount'", TextView.class);
    // This id serves both a field and a click method, so it is looked up once and then cast; the
    // description string names both for the error message.
    View view = finder.findRequiredView(source, R.id.rl_but_reserved, "field 'rlButReserved' and method 'onClick'");
    // castView throws if the found view is not a RelativeLayout.
    target.rlButReserved = finder.castView(view, R.id.rl_but_reserved, "field 'rlButReserved'", RelativeLayout.class);
    rlButReservedView = view;
    // Debouncing drops repeat clicks that come in quick succession, so one quick double tap runs
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The activity's onClick takes no argument, so the clicked view is not passed on.
        target.onClick();
      }
    });
    // The remaining views get no listeners and are only assigned.
    target.relative = finder.findRequiredViewAsType(source, R.id.relative, "field 'relative'", RelativeLayout.class);
    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.companyName = finder.findRequiredViewAsType(source, R.id.company_name, "field 'companyName'", TextView.class);
    target.companyFullName = finder.findRequiredViewAsType(source, R.id.company_full_name, "field 'companyFullName'", TextView.class);
    target.serialNumber = finder.findRequiredViewAsType(source, R.id.serial_number, "field 'serialNumber'", TextView.class);
    target.startIcon = finder.findRequiredViewAsType(source, R.id.start_icon, "field 'startIcon'", ImageView.class);
    target.startText = finder.findRequiredViewAsType(source, R.id.start_text, "field 'startText'", TextView.class);
    target.endIcon = finder.findRequiredViewAsType(source, R.id.end_icon, "field 'endIcon'", ImageView.class);
    target.endText = finder.findRequiredViewAsType(source, R.id.end_text, "field 'endText'", TextView.class);
    target.amountPayable = finder.findRequiredViewAsType(source, R.id.amount_payable, "field 'amountPayable'", TextView.class);
    target.totalAmountPay = finder.findRequiredViewAsType(source, R.id.total_amount_pay, "field 'totalAmountPay'", TextView.class);
    target.totalAmountRemaining = finder.findRequiredViewAsType(source, R.id.total_amount_remaining, "field 'totalAmountRemaining'", TextView.class);
    target.llLeaseSituation = finder.findRequiredViewAsType(source, R.id.ll_lease_situation, "field 'llLeaseSituation'", LinearLayout.class);
    target.leaseSituation = finder.findRequiredViewAsType(source, R.id.lease_situation, "field 'leaseSituation'", LinearLayout.class);
    target.accountUnitPrice = finder.findRequiredViewAsType(source, R.id.account_unit_price, "field 'accountUnitPrice'", TextView.class);
    target.accountNumber = finder.findRequiredViewAsType(source, R.id.account_number, "field 'accountNumber'", TextView.class);
    target.accountTotalPrice = finder.findRequiredViewAsType(source, R.id.account_total_price, "field 'accountTotalPrice'", TextView.class);
    target.depositInformation = finder.findRequiredViewAsType(source, R.id.deposit_information, "field 'depositInformation'", LinearLayout.class);
    target.billingAmount = finder.findRequiredViewAsType(source, R.id.billing_amount, "field 'billingAmount'", LinearLayout.class);
    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target was cleared at the end of the first unbind, so calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields drops the activity's references to the bound views.
    target.statusIcon = null;
    target.statusName = null;
    target.paymentTotalAmount = null;
    target.rlButReserved = null;
    target.relative = null;
    target.title = null;
    target.companyName = null;
    target.companyFullName = null;
    target.serialNumber = null;
    target.startIcon = null;
    target.startText = null;
    target.endIcon = null;
    target.endText = null;
    target.amountPayable = null;
    target.totalAmountPay = null;
    target.totalAmountRemaining = null;
    target.llLeaseSituation = null;
    target.leaseSituation = null;
    target.accountUnitPrice = null;
    target.accountNumber = null;
    target.accountTotalPrice = null;
    target.depositInformation = null;
    target.billingAmount = null;
    target.toolbar = null;

    // The listener is removed before the reference is dropped, so the view no longer calls into
    // the activity.
    rlButReservedView.setOnClickListener(null);
    rlButReservedView = null;

    // Marks this binding as spent for the check at the top.
    this.target = null;
  }
}
