/*
 * Binds the five view fields of MeetingListActivity's list-row holder to views found by id in the
 * row layout, and clears them again on unbind. No click listeners are set here; the holder
 * attaches its own in updateView on every bind.
 */
package io.talvilia.client.module.mettingRoom.activity;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import io.talvilia.client.R;

public class MeetingListActivity$ChooseSpacesViewHolder_ViewBinding<T extends MeetingListActivity.ChooseSpacesViewHolder> implements Unbinder {
  protected T target;

  public MeetingListActivity$ChooseSpacesViewHolder_ViewBinding(T target, Finder finder,
      Object source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another class. The field ivSpacesBg
    // is bound to the spaces_img id.
    target.spacesName = finder.findRequiredViewAsType(source, R.id.spaces_name, "field 'spacesName'", TextView.class);
    target.spacesAddress = finder.findRequiredViewAsType(source, R.id.spaces_address, "field 'spacesAddress'", TextView.class);
    target.ivSpacesBg = finder.findRequiredViewAsType(source, R.id.spaces_img, "field 'ivSpacesBg'", ImageView.class);
    target.rl_location = finder.findRequiredViewAsType(source, R.id.rl_location, "field 'rl_location'", RelativeLayout.class);
    target.listingPrice = finder.findRequiredViewAsType(source, R.id.listing_price, "field 'listingPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The first unbind nulls target, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.spacesName = null;
    target.spacesAddress = null;
    target.ivSpacesBg = null;
    target.rl_location = null;
    target.listingPrice = null;
    this.target = null;
  }
}
