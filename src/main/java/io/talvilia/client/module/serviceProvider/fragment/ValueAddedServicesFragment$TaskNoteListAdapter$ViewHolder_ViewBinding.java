/*
 * Connects a note row holder's eight view fields to the views inside one row, and later clears
 * them. The constructor looks up each view by id in the source and casts six of the fields to
 * their widget classes; unbind nulls the same fields and drops the target reference.
 */
package io.talvilia.client.module.serviceProvider.fragment;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import io.talvilia.client.R;

public class ValueAddedServicesFragment$TaskNoteListAdapter$ViewHolder_ViewBinding<T extends ValueAddedServicesFragment.TaskNoteListAdapter.ViewHolder> implements Unbinder {
      protected T target;

      /**
       * Each lookup is required: if an id is missing from the row layout, Butter Knife throws,
       * naming the field through the message string passed here.
       */
      public ValueAddedServicesFragment$TaskNoteListAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
            this.target = target;
            target.line = finder.findRequiredView(source, R.id.item_line, "field 'line'");
            target.line1 = finder.findRequiredView(source, R.id.item_line1, "field 'line1'");
            target.item_icon = finder.findRequiredViewAsType(source, R.id.item_icon, "field 'item_icon'", ImageView.class);
            target.item_icon1 = finder.findRequiredViewAsType(source, R.id.item_icon1, "field 'item_icon1'", ImageView.class);
            target.space_title = finder.findRequiredViewAsType(source, R.id.space_title, "field 'space_title'", TextView.class);
            target.space_body = finder.findRequiredViewAsType(source, R.id.space_body, "field 'space_body'", TextView.class);
            target.created_at = finder.findRequiredViewAsType(source, R.id.created_at, "field 'created_at'", TextView.class);
            target.llAttachmentContainer1 = finder.findRequiredViewAsType(source, R.id.ll_attachment_container1, "field 'llAttachmentContainer1'", LinearLayout.class);
      }

      public void unbind() {
            T target = this.target;
            // target is null only after an earlier unbind, so a second call throws instead of
            // doing nothing.
            if(target == null) {
                  throw new IllegalStateException("Bindings already cleared.");
            } else {
                  target.line = null;
                  target.line1 = null;
                  target.item_icon = null;
                  target.item_icon1 = null;
                  target.space_title = null;
                  target.space_body = null;
                  target.created_at = null;
                  target.llAttachmentContainer1 = null;
                  this.target = null;
            }
      }
}
