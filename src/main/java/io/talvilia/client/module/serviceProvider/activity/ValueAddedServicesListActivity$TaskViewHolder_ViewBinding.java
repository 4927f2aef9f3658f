/*
 * Wires a TaskViewHolder's eight view fields to the views inside one list row and clears them
 * again. The constructor resolves each field by ID from the source view. unbind nulls the same
 * fields and then its own target reference, so it can run only once.
 */
package io.talvilia.client.module.serviceProvider.activity;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import io.talvilia.client.R;

public class ValueAddedServicesListActivity$TaskViewHolder_ViewBinding<T extends ValueAddedServicesListActivity.TaskViewHolder> implements Unbinder {
  protected T target;

  public ValueAddedServicesListActivity$TaskViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the row layout lacks this ID
    // or the view has another type, so the layout and the holder fields must change together.
    target.llAttachmentContainer = finder.findRequiredViewAsType(source, R.id.ll_attachment_container, "field 'llAttachmentContainer'", LinearLayout.class);
    target.tvFirstNote = finder.findRequiredViewAsType(source, R.id.tv_first_note, "field 'tvFirstNote'", TextView.class);
    target.customServices = finder.findRequiredViewAsType(source, R.id.custom_services, "field 'customServices'", TextView.class);
    target.tvCreatedAt = finder.findRequiredViewAsType(source, R.id.tv_created_at, "field 'tvCreatedAt'", TextView.class);
    target.location_name = finder.findRequiredViewAsType(source, R.id.location_name, "field 'location_name'", TextView.class);
    target.title_text = finder.findRequiredViewAsType(source, R.id.title_text, "field 'title_text'", TextView.class);
    target.state = finder.findRequiredViewAsType(source, R.id.state, "field 'state'", TextView.class);
    target.image = finder.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind reaches this throw because the first one nulled target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llAttachmentContainer = null;
    target.tvFirstNote = null;
    target.customServices = null;
    target.tvCreatedAt = null;
    target.location_name = null;
    target.title_text = null;
    target.state = null;
    target.image = null;

    this.target = null;
  }
}
