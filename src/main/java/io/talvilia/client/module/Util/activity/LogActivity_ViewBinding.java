/*
 * Fills LogActivity's toolbar and lv_log fields when Butter Knife binds it, with each view
 * required to be in the layout. unbind nulls both fields and drops the target, so calling it a
 * second time throws IllegalStateException.
 */
package io.talvilia.client.module.Util.activity;

import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import io.talvilia.client.R;

public class LogActivity_ViewBinding<T extends LogActivity> implements Unbinder {
  protected T target;

  public LogActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
    target.lv_log = finder.findRequiredViewAsType(source, R.id.lv_log, "field 'lv_log'", ListView.class);
  }

  public void unbind() {
    T target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    target.toolbar = null;
    target.lv_log = null;

    this.target = null;
  }
}
