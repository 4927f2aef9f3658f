/*
 * Connects MoreFunctionsActivity's toolbar and app grid. The constructor finds each by id in
 * source and assigns it to the target, and unbind sets both fields and the target reference to
 * null. A missing or wrongly typed view throws during binding, and calling unbind twice throws
 * IllegalStateException.
 */
package io.talvilia.client.module.main.activity;

import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import io.talvilia.client.R;
import io.talvilia.client.view.NoScrollGridView;

public class MoreFunctionsActivity_ViewBinding<T extends MoreFunctionsActivity> implements Unbinder {
  protected T target;

  public MoreFunctionsActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
    target.memberApps = finder.findRequiredViewAsType(source, R.id.member_apps, "field 'memberApps'", NoScrollGridView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.memberApps = null;

    this.target = null;
  }
}
