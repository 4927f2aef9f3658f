/*
 * Fills the three view fields of an open-door record row's ViewHolder from source, and clears them
 * again on unbind.
 */
package io.talvilia.client.module.lock.activity;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import io.talvilia.client.R;

public class OpenDoorRecordActivity$OpenDoorRecordAdapter$ViewHolder_ViewBinding<T extends OpenDoorRecordActivity.OpenDoorRecordAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public OpenDoorRecordActivity$OpenDoorRecordAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws if the row layout lacks the id or the view has another type; the quoted
    // field name appears in that exception's message.
    target.odr_img = finder.findRequiredViewAsType(source, R.id.odr_img, "field 'odr_img'", ImageView.class);
    target.odr_name = finder.findRequiredViewAsType(source, R.id.odr_name, "field 'odr_name'", TextView.class);
    target.odr_time = finder.findRequiredViewAsType(source, R.id.odr_time, "field 'odr_time'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because this.target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.odr_img = null;
    target.odr_name = null;
    target.odr_time = null;

    this.target = null;
  }
}
