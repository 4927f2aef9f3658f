/*
 * Fills CustomTopUpActivity's four annotated view fields and routes taps on the button view to its
 * onClick. It keeps the target and that view so unbind can clear them. Calling unbind a second
 * time throws, because the first call nulls the target.
 */
package io.talvilia.client.module.myWealth;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import io.talvilia.client.R;

public class CustomTopUpActivity_ViewBinding<T extends CustomTopUpActivity> implements Unbinder {
  protected T target;

  private View view2131755588;

  public CustomTopUpActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Each lookup fails with the quoted field name if the view is missing or has another type.
    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
    target.totalPrice = finder.findRequiredViewAsType(source, R.id.total_price, "field 'totalPrice'", TextView.class);
    target.editIntegral = finder.findRequiredViewAsType(source, R.id.edit_integral, "field 'editIntegral'", EditText.class);
    target.actualAccount = finder.findRequiredViewAsType(source, R.id.actual_account, "field 'actualAccount'", TextView.class);
    view = finder.findRequiredView(source, R.id.button, "method 'onClick'");
    view2131755588 = view;
    // The debouncing listener filters out rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.totalPrice = null;
    target.editIntegral = null;
    target.actualAccount = null;

    // Removing the listener drops its hold on the target.
    view2131755588.setOnClickListener(null);
    view2131755588 = null;

    this.target = null;
  }
}
