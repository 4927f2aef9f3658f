/*
 * Fills EnterpriseToolsActivity's view fields and routes clicks on its four menu rows to the
 * activity's onClick. Each row is looked up once as a plain View, cast to LinearLayout for the
 * field, and given a debouncing listener that calls target.onClick. The same views are also kept
 * here, so that unbind can remove their listeners after it has nulled the activity's fields.
 */
package io.talvilia.client.module.enterpriseTools;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import io.talvilia.client.R;

public class EnterpriseToolsActivity_ViewBinding<T extends EnterpriseToolsActivity> implements Unbinder {
  protected T target;

  /**
   * Each of the four view fields keeps its row apart from the activity's own field, so that unbind
   * can still detach the listener after nulling that field.
   */
  private View paymentOrderView;

  private View leaseManagementView;

  private View billManagementView;

  private View employeesManagementView;

  /**
   * target is final because the anonymous listeners capture it. Each row must exist and be a
   * LinearLayout; otherwise a lookup fails here.
   */
  public EnterpriseToolsActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
    View view;
    view = finder.findRequiredView(source, R.id.rl_enterprise_payment_order, "field 'rlEnterprisePaymentOrder' and method 'onClick'");
    target.rlEnterprisePaymentOrder = finder.castView(view, R.id.rl_enterprise_payment_order, "field 'rlEnterprisePaymentOrder'", LinearLayout.class);
    paymentOrderView = view;
    // Butter Knife's DebouncingOnClickListener drops repeat clicks that arrive before the first
    // has been handled, then calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_lease_management, "field 'rlLeaseManagement' and method 'onClick'");
    target.rlLeaseManagement = finder.castView(view, R.id.rl_lease_management, "field 'rlLeaseManagement'", LinearLayout.class);
    leaseManagementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_bill_management, "field 'rlBillManagement' and method 'onClick'");
    target.rlBillManagement = finder.castView(view, R.id.rl_bill_management, "field 'rlBillManagement'", LinearLayout.class);
    billManagementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_employees_management, "field 'rlEmployeesManagement' and method 'onClick'");
    target.rlEmployeesManagement = finder.castView(view, R.id.rl_employees_management, "field 'rlEmployeesManagement'", LinearLayout.class);
    employeesManagementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Callable once: a second call hits the null-target check and throws.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.rlEnterprisePaymentOrder = null;
    target.rlLeaseManagement = null;
    target.rlBillManagement = null;
    target.rlEmployeesManagement = null;

    // Removing the listeners stops them from calling onClick on the activity after it has been
    // unbound.
    paymentOrderView.setOnClickListener(null);
    paymentOrderView = null;
    leaseManagementView.setOnClickListener(null);
    leaseManagementView = null;
    billManagementView.setOnClickListener(null);
    billManagementView = null;
    employeesManagementView.setOnClickListener(null);
    employeesManagementView = null;

    this.target = null;
  }
}
