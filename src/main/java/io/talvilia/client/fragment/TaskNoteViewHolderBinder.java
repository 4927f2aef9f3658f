/*
 * Butter Knife binder for one row holder of the task-detail note list. It fills the holder's two
 * line views, two icons, title, body, creation-time text and attachment container from the row
 * view, and unbind nulls them all.
 */
package io.talvilia.client.fragment;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import io.talvilia.client.R;

public class TaskNoteViewHolderBinder<T extends TaskDetailFragment.TaskNoteListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public TaskNoteViewHolderBinder(T target, Finder finder, Object source) {
    this.target = target;

    // The two line views are bound as plain View with no cast. The other six are checked against
    // their classes, and any missing id throws.
    target.line = finder.findRequiredView(source, R.id.item_line, "field 'line'");
    target.line1 = finder.findRequiredView(source, R.id.item_line1, "field 'line1'");
    target.item_icon = finder.findRequiredViewAsType(source, R.id.item_icon, "field 'item_icon'", ImageView.class);
    target.item_icon1 = finder.findRequiredViewAsType(source, R.id.item_icon1, "field 'item_icon1'", ImageView.class);
    target.space_title = finder.findRequiredViewAsType(source, R.id.space_title, "field 'space_title'", TextView.class);
    target.space_body = finder.findRequiredViewAsType(source, R.id.space_body, "field 'space_body'", TextView.class);
    target.created_at = finder.findRequiredViewAsType(source, R.id.created_at, "field 'created_at'", TextView.class);
    target.llAttachmentContainer1 = finder.findRequiredViewAsType(source, R.id.ll_attachment_container1, "field 'llAttachmentContainer1'", LinearLayout.class);

  }

  @Override
  public void unbind() {
    T target = this.target;
    // After the first unbind target is null, so a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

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
