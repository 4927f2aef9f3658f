/*
 * Binds one message row. The constructor copies seven required views, found by id in source, into
 * the holder's fields, and unbind sets them back to null so the holder no longer keeps them.
 */
package io.talvilia.client.module.main.fragment;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import io.talvilia.client.R;

/**
 * Fills the message row's view fields from R ids.
 */
public class MessageNotificationsFragment$MessageNotificationsViewHolder_ViewBinding<T extends MessageNotificationsFragment.MessageNotificationsViewHolder> implements Unbinder {
  protected T target;

  public MessageNotificationsFragment$MessageNotificationsViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;
    // Every lookup is required: a missing id or a view of another type throws, so the row layout
    // must define all seven views.
    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.content = finder.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.time = finder.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.type = finder.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    target.imageIcon = finder.findRequiredViewAsType(source, R.id.image_icon, "field 'imageIcon'", ImageView.class);
    target.read = finder.findRequiredViewAsType(source, R.id.read, "field 'read'", TextView.class);
    // view is found without a type check, so any View subclass fits.
    target.view = finder.findRequiredView(source, R.id.view, "field 'view'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.title = null;
    target.content = null;
    target.time = null;
    target.type = null;
    target.imageIcon = null;
    target.read = null;
    target.view = null;
    this.target = null;
  }
}
