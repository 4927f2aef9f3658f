/*
 * Finds the row's text and delete views in the source and stores them on the holder; unbind later
 * nulls those fields and drops the holder.
 */
package io.talvilia.client.module.station;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import io.talvilia.client.R;

public class ChooservAdapter$ViewHolder_ViewBinding<T extends ChooservAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public ChooservAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Required lookups throw if the layout lacks either id or it holds another view type.
    target.text = finder.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.delete = finder.findRequiredViewAsType(source, R.id.delete, "field 'delete'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.text = null;
    target.delete = null;

    this.target = null;
  }
}
