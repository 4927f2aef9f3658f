/*
 * Binds one SelectBranchViewHolder row: the spaces name and address text views and the spaces
 * image are looked up by id in source and stored on the holder, failing if any is missing or
 * mistyped. unbind nulls all three, so the holder no longer references the row's views.
 */
package io.talvilia.client.fragment;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import io.talvilia.client.R;

public class SelectBranchViewHolderBinding<T extends SelectBranchFragment.SelectBranchViewHolder> implements Unbinder {
  protected T target;

  public SelectBranchViewHolderBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.spacesName = finder.findRequiredViewAsType(source, R.id.spaces_name, "field 'spacesName'", TextView.class);
    target.spacesAddress = finder.findRequiredViewAsType(source, R.id.spaces_address, "field 'spacesAddress'", TextView.class);
    target.spaces_img = finder.findRequiredViewAsType(source, R.id.spaces_img, "field 'spaces_img'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) {
      return;
    }
    target.spacesName = null;
    target.spacesAddress = null;
    target.spaces_img = null;
    this.target = null;
  }

}
