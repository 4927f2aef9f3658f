/*
 * Fills the toolbar and lv_tag fields of SelectLabelActivity by id when constructed, and sets them
 * back to null on unbind.
 */
package io.talvilia.client.module.myTeam.activity;

import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import io.talvilia.client.R;

public class SelectLabelActivity_ViewBinding<T extends SelectLabelActivity> implements
        Unbinder {
  protected T target;

  public SelectLabelActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view has another type; the quoted
    // field name appears in that error.
    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
    target.lv_tag = finder.findRequiredViewAsType(source, R.id.lv_tag, "field 'lv_tag'", ListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.lv_tag = null;
    this.target=null;
  }
}
