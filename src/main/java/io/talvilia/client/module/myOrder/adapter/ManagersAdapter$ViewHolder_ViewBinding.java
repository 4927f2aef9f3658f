/*
 * Fills and clears the four view fields of a ManagersAdapter.ViewHolder. The constructor looks
 * each view up by id in the source and stores it on the target, and unbind nulls those fields
 * again. An instance is good for one unbind only.
 */
package io.talvilia.client.module.myOrder.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import io.talvilia.client.R;

public class ManagersAdapter$ViewHolder_ViewBinding<T extends ManagersAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public ManagersAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view is not of the given class; the
    // quoted text names the field in that error.
    target.linear_layout = finder.findRequiredViewAsType(source, R.id.linear_layout, "field 'linear_layout'", LinearLayout.class);
    target.img_icon = finder.findRequiredViewAsType(source, R.id.img_icon, "field 'img_icon'", ImageView.class);
    target.item_name = finder.findRequiredViewAsType(source, R.id.item_name, "field 'item_name'", TextView.class);
    target.item_role = finder.findRequiredViewAsType(source, R.id.item_role, "field 'item_role'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.linear_layout = null;
    target.img_icon = null;
    target.item_name = null;
    target.item_role = null;

    // Dropping the target reference marks these bindings as cleared for the check above.
    this.target = null;
  }
}
