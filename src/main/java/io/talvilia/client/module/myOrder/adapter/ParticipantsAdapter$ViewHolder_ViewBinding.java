/*
 * Sets and clears the three view fields of a ParticipantsAdapter.ViewHolder. The constructor finds
 * the name, role and avatar views by id and stores them on the target; unbind nulls them and
 * forgets the target.
 */
package io.talvilia.client.module.myOrder.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import io.talvilia.client.R;

public class ParticipantsAdapter$ViewHolder_ViewBinding<T extends ParticipantsAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public ParticipantsAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view has another class, and the quoted text
    // names the field in that error.
    target.itemName = finder.findRequiredViewAsType(source, R.id.item_name, "field 'itemName'", TextView.class);
    target.itemRole = finder.findRequiredViewAsType(source, R.id.item_role, "field 'itemRole'", TextView.class);
    target.imgIcon = finder.findRequiredViewAsType(source, R.id.img_icon, "field 'imgIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice fails here, since the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.itemName = null;
    target.itemRole = null;
    target.imgIcon = null;

    this.target = null;
  }
}
