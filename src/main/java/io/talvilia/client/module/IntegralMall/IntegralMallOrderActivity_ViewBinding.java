/*
 * Fills IntegralMallOrderActivity's bound views from a source through Finder and wires the pay
 * button to onPayClick; unbind undoes both. Each required-view lookup names the field or method it
 * serves, and that name appears in the error if the view is missing. The pay listener is
 * debounced, which filters out rapid repeated taps on the payment dialog button.
 */
package io.talvilia.client.module.IntegralMall;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import io.talvilia.client.R;

public class IntegralMallOrderActivity_ViewBinding<T extends IntegralMallOrderActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can detach the click listener.
   */
  private View shoppingCartTotalTv;

  public IntegralMallOrderActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
    target.goodsNumber = finder.findRequiredViewAsType(source, R.id.goods_number, "field 'goodsNumber'", TextView.class);
    target.list = finder.findRequiredViewAsType(source, R.id.list, "field 'list'", ListView.class);
    target.shoppingCartTotal = finder.findRequiredViewAsType(source, R.id.shopping_cart_total, "field 'shoppingCartTotal'", TextView.class);
      shoppingCartTotalTv = finder.findRequiredView(source, R.id.shopping_cart_total_tv, "method 'onPayClick'");
      shoppingCartTotalTv.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPayClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails fast, because the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.goodsNumber = null;
    target.list = null;
    target.shoppingCartTotal = null;

      shoppingCartTotalTv.setOnClickListener(null);
      shoppingCartTotalTv = null;

    this.target = null;
  }
}
