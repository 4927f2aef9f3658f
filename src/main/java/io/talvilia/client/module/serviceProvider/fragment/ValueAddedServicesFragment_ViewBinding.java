/*
 * Fills the fragment's nine view fields from the inflated layout and clears them again on unbind.
 * Each field uses a required, typed lookup, so the layout must contain all nine ids, each with a
 * view of a compatible widget class.
 */
package io.talvilia.client.module.serviceProvider.fragment;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import io.talvilia.client.R;

public class ValueAddedServicesFragment_ViewBinding<T extends ValueAddedServicesFragment> implements Unbinder {
      /**
       * The fragment whose fields are filled; it becomes null once unbind has run.
       */
      protected T target;

      /**
       * The strings name the field in the error raised when an id is missing or its view has the
       * wrong type.
       */
      public ValueAddedServicesFragment_ViewBinding(T target, Finder finder, Object source) {
            this.target = target;
            target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", RelativeLayout.class);
            target.state = finder.findRequiredViewAsType(source, R.id.state, "field 'state'", TextView.class);
            target.tv_first_note = finder.findRequiredViewAsType(source, R.id.tv_first_note, "field 'tv_first_note'", TextView.class);
            target.tv_created_at = finder.findRequiredViewAsType(source, R.id.tv_created_at, "field 'tv_created_at'", TextView.class);
            target.title_details = finder.findRequiredViewAsType(source, R.id.title_text_details, "field 'title_details'", TextView.class);
            target.customServices = finder.findRequiredViewAsType(source, R.id.custom_services, "field 'customServices'", TextView.class);
            target.llAttachmentContainer = finder.findRequiredViewAsType(source, R.id.ll_attachment_container, "field 'llAttachmentContainer'", LinearLayout.class);
            target.image = finder.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
            target.list_details = finder.findRequiredViewAsType(source, R.id.list_details, "field 'list_details'", ListView.class);
      }

      /**
       * Nulls each field so the fragment no longer holds its views. Clearing this.target last
       * makes any later unbind call hit the exception below.
       */
      public void unbind() {
            T target = this.target;
            if(target == null) {
                  throw new IllegalStateException("Bindings already cleared.");
            } else {
                  target.mToolbar = null;
                  target.state = null;
                  target.tv_first_note = null;
                  target.tv_created_at = null;
                  target.title_details = null;
                  target.customServices = null;
                  target.llAttachmentContainer = null;
                  target.image = null;
                  target.list_details = null;
                  this.target = null;
            }
      }
}
