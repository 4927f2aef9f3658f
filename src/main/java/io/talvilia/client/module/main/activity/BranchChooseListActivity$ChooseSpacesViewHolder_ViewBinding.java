/*
 * Binds the four row views of a branch list holder by id and clears them again. The constructor
 * fills the holder's fields at once. Each lookup fails when a view is missing or has another type,
 * and the error names the field.
 */
package io.talvilia.client.module.main.activity;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import io.talvilia.client.R;

public class BranchChooseListActivity$ChooseSpacesViewHolder_ViewBinding<T extends BranchChooseListActivity.ChooseSpacesViewHolder> implements Unbinder {
  protected T target;

  public BranchChooseListActivity$ChooseSpacesViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.spacesImage = finder.findRequiredViewAsType(source, R.id.spaces_image, "field 'spacesImage'", ImageView.class);
    target.maskImage = finder.findRequiredViewAsType(source, R.id.mask_image, "field 'maskImage'", ImageView.class);
    target.name = finder.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.address = finder.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
  }

  /**
   * Nulls the fields and drops the target, so a second call throws because the target is already
   * null.
   */
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.spacesImage = null;
    target.maskImage = null;
    target.name = null;
    target.address = null;

    this.target = null;
  }
}
