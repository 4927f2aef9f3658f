/*
 * Looks up the four row views by id in source through the Finder and stores them in the holder's
 * fields, then clears them on unbind. findRequiredViewAsType throws when a view is missing or has
 * another type, so the row layout must keep these ids and classes.
 */
package io.talvilia.client.module.main.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import io.talvilia.client.R;
import io.talvilia.client.view.img.RoundedImageView;

public class BrandChooseListAdapter$ViewHolder_ViewBinding<T extends BrandChooseListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public BrandChooseListAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.relative = finder.findRequiredViewAsType(source, R.id.relative, "field 'relative'", RelativeLayout.class);
    target.spacesImage = finder.findRequiredViewAsType(source, R.id.spaces_image, "field 'spacesImage'", RoundedImageView.class);
    target.locationName = finder.findRequiredViewAsType(source, R.id.location_name, "field 'locationName'", TextView.class);
    target.address = finder.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding can be unbound only
    // once; the field is cleared last.
    if (target == null)   {
      throw new IllegalStateException("Bindings already cleared.");
    }

    target.relative = null;
    target.spacesImage = null;
    target.locationName = null;
    target.address = null;

    this.target = null;
  }
}
