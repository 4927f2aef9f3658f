/*
 * Binds the toolbar RelativeLayout of MyMembershipCardActivity in the constructor and nulls it on
 * unbind; the target reference is dropped too, so calling unbind twice throws
 * IllegalStateException.
 */
package io.talvilia.client.module.main.activity;

import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import io.talvilia.client.R;

public class MyMembershipCardActivity_ViewBinding<T extends MyMembershipCardActivity> implements Unbinder {
  protected T target;

  public MyMembershipCardActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;

    this.target = null;
  }
}
