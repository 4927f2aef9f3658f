/*
 * Butter Knife binder for the task-detail fragment. The constructor finds nine views in source and
 * assigns them to the fragment's fields: the toolbar, the state, location, first-note,
 * creation-time and title texts, the attachment container, an image and the note list. unbind
 * nulls the same nine fields and then the target.
 */
package io.talvilia.client.fragment;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import io.talvilia.client.R;

public class TaskDetailFragmentBinder<T extends TaskDetailFragment> implements Unbinder {
  protected T target;

  public TaskDetailFragmentBinder(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or the view has another type. The layout
    // must therefore contain all nine ids with these classes.
    target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", RelativeLayout.class);
    target.state = finder.findRequiredViewAsType(source, R.id.state, "field 'state'", TextView.class);
    target.location_name = finder.findRequiredViewAsType(source, R.id.location_name, "field 'location_name'", TextView.class);
    target.tv_first_note = finder.findRequiredViewAsType(source, R.id.tv_first_note, "field 'tv_first_note'", TextView.class);
    target.tv_created_at = finder.findRequiredViewAsType(source, R.id.tv_created_at, "field 'tv_created_at'", TextView.class);
    target.title_details = finder.findRequiredViewAsType(source, R.id.title_text_details, "field 'title_details'", TextView.class);
    target.llAttachmentContainer = finder.findRequiredViewAsType(source, R.id.ll_attachment_container, "field 'llAttachmentContainer'", LinearLayout.class);
    target.image = finder.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.list_details = finder.findRequiredViewAsType(source, R.id.list_details, "field 'list_details'", ListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.state = null;
    target.location_name = null;
    target.tv_first_note = null;
    target.tv_created_at = null;
    target.title_details = null;
    target.llAttachmentContainer = null;
    target.image = null;
    target.list_details = null;
    this.target = null;
  }
}
