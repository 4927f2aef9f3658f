/*
 * Fills a task row holder's seven view fields from its item view and clears them again on unbind.
 * The constructor looks each view up by id and type, so the row layout must contain every id.
 * unbind is meant to run once, because a second call throws.
 */
package io.talvilia.client.module.repair;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import io.talvilia.client.R;

public class TaskListActivity$TaskViewHolder_ViewBinding<T extends TaskListActivity.TaskViewHolder>
  implements Unbinder
{
  protected T target;

  public TaskListActivity$TaskViewHolder_ViewBinding(T target, Finder finder, Object source)
  {
    this.target = target;
    // Each lookup is required, and the string names the field, so a view that is missing or of the
    // wrong type fails with a message that points at it.
    target.llAttachmentContainer = ((LinearLayout)finder.findRequiredViewAsType(source, R.id.ll_attachment_container, "field 'llAttachmentContainer'", LinearLayout.class));
    target.tvFirstNote = ((TextView)finder.findRequiredViewAsType(source, R.id.tv_first_note, "field 'tvFirstNote'", TextView.class));
    target.tvCreatedAt = ((TextView)finder.findRequiredViewAsType(source, R.id.tv_created_at, "field 'tvCreatedAt'", TextView.class));
    target.location_name = ((TextView)finder.findRequiredViewAsType(source, R.id.location_name, "field 'location_name'", TextView.class));
    target.title_text = ((TextView)finder.findRequiredViewAsType(source, R.id.title_text, "field 'title_text'", TextView.class));
    target.state = ((TextView)finder.findRequiredViewAsType(source, R.id.state, "field 'state'", TextView.class));
    target.image = ((ImageView)finder.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class));
  }

  public void unbind()
  {
    T target = this.target;
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    target.llAttachmentContainer = null;
    target.tvFirstNote = null;
    target.tvCreatedAt = null;
    target.location_name = null;
    target.title_text = null;
    target.state = null;
    target.image = null;
    // Dropping the target last is what makes a later unbind call hit the already-cleared check
    // above.
    this.target = null;
  }
}
