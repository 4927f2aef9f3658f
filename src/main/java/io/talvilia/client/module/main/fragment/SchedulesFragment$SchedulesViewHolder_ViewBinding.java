/*
 * Fills a schedule row holder's seven view fields by id lookup in the constructor and clears them
 * in unbind. The binding keeps the holder as target until unbind, which may run only once.
 */
package io.talvilia.client.module.main.fragment;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import io.talvilia.client.R;

public class SchedulesFragment$SchedulesViewHolder_ViewBinding<T extends SchedulesFragment.SchedulesViewHolder> implements Unbinder {
  protected T target;

  public SchedulesFragment$SchedulesViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each required lookup throws, naming the field, if the id is absent from source, so the row
    // layout must contain all seven ids.
    target.relative = finder.findRequiredViewAsType(source, R.id.relative, "field 'relative'", RelativeLayout.class);
    target.line = finder.findRequiredView(source, R.id.line, "field 'line'");
    target.image = finder.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.imgState = finder.findRequiredViewAsType(source, R.id.img_state, "field 'imgState'", ImageView.class);
    target.textTime = finder.findRequiredViewAsType(source, R.id.text_time, "field 'textTime'", TextView.class);
    target.type = finder.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.relative = null;
    target.line = null;
    target.image = null;
    target.imgState = null;
    target.textTime = null;
    target.type = null;
    target.title = null;

    this.target = null;
  }
}
