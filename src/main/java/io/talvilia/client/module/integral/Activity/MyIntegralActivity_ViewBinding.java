/*
 * Connects MyIntegralActivity's view fields and its choose_time click handler to views found in
 * source, and later disconnects them. The constructor fills the five fields and installs the
 * listener; unbind reverses both and may run only once.
 */
package io.talvilia.client.module.integral.Activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import io.talvilia.client.R;
import io.talvilia.client.view.refreshlayout.RefreshLayout;

// Generated code from Butter Knife. Do not modify!
public class MyIntegralActivity_ViewBinding<T extends MyIntegralActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener from the choose_time view.
   */
  private View view2131755294;

  public MyIntegralActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Each lookup fails with the quoted field name if the id is missing or the view has another
    // type.
    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
    target.rxMyIntegral = finder.findRequiredViewAsType(source, R.id.rx_my_integral, "field 'rxMyIntegral'", RecyclerView.class);
    target.rlNoDate = finder.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rlNoDate'", RelativeLayout.class);
    target.txChooseTime = finder.findRequiredViewAsType(source, R.id.tx_choose_time, "field 'txChooseTime'", TextView.class);
    target.refreshLayout = finder.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    view = finder.findRequiredView(source, R.id.choose_time, "method 'onClick'");
    view2131755294 = view;
    // DebouncingOnClickListener drops rapid repeat clicks before forwarding to onClick.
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
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.rxMyIntegral = null;
    target.rlNoDate = null;
    target.txChooseTime = null;
    target.refreshLayout = null;

    view2131755294.setOnClickListener(null);
    view2131755294 = null;

    this.target = null;
  }
}
