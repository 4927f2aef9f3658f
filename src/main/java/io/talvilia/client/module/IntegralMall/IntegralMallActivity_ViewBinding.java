/*
 * Connects IntegralMallActivity's view fields to the views with matching ids, and detaches them
 * again. The constructor assigns every field as soon as it runs, and unbind sets the same eleven
 * fields and its own target reference to null. After that, a second unbind throws
 * IllegalStateException.
 */
package io.talvilia.client.module.IntegralMall;

import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import io.talvilia.client.R;

public class IntegralMallActivity_ViewBinding<T extends IntegralMallActivity> implements Unbinder {
  protected T target;

  /**
   * findRequiredViewAsType fails when a view is missing or has the wrong class, using the given
   * field description in the message, so every id listed here must exist in the bound layout.
   */
  public IntegralMallActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
    target.leftMenu = finder.findRequiredViewAsType(source, R.id.left_menu, "field 'leftMenu'", RecyclerView.class);
    target.rightMenu = finder.findRequiredViewAsType(source, R.id.right_menu, "field 'rightMenu'", RecyclerView.class);
    target.headerView = finder.findRequiredViewAsType(source, R.id.right_menu_tv, "field 'headerView'", TextView.class);
    target.mainLayout = finder.findRequiredViewAsType(source, R.id.main_layout, "field 'mainLayout'", LinearLayout.class);
    target.headerLayout = finder.findRequiredViewAsType(source, R.id.right_menu_item, "field 'headerLayout'", RelativeLayout.class);
    target.shoppingCartView = finder.findRequiredViewAsType(source, R.id.shopping_cart, "field 'shoppingCartView'", ImageView.class);
    target.shoppingCartTotal = finder.findRequiredViewAsType(source, R.id.shopping_cart_total, "field 'shoppingCartTotal'", TextView.class);
    target.rlMask = finder.findRequiredViewAsType(source, R.id.rl_mask, "field 'rlMask'", RelativeLayout.class);
    target.tpayButton = finder.findRequiredViewAsType(source, R.id.shopping_cart_total_tv, "field 'tpayButton'", Button.class);
    target.totalPriceNumTextView = finder.findRequiredViewAsType(source, R.id.shopping_cart_total_num, "field 'totalPriceNumTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target is cleared at the end of unbind, so this guard makes a repeated call fail instead
    // of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.leftMenu = null;
    target.rightMenu = null;
    target.headerView = null;
    target.mainLayout = null;
    target.headerLayout = null;
    target.shoppingCartView = null;
    target.shoppingCartTotal = null;
    target.rlMask = null;
    target.tpayButton = null;
    target.totalPriceNumTextView = null;

    // Dropping the target reference lets the activity be released and arms the repeated-call
    // guard.
    this.target = null;
  }
}
