/*
 * Assigns the activity's toolbar, list and refreshLayout fields from the source view tree, and
 * nulls them again on unbind. No listeners are attached here.
 */
package io.talvilia.client.module.my.activity;

import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import io.talvilia.client.R;
import io.talvilia.client.view.refreshlayout.RefreshLayout;

public class PersonalCenterPostsListActivity_ViewBinding<T extends PersonalCenterPostsListActivity> implements Unbinder {
  protected T target;

  public PersonalCenterPostsListActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
    target.list = finder.findRequiredViewAsType(source, R.id.list, "field 'list'", ListView.class);
    target.refreshLayout = finder.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Fails on a second call, because the target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.list = null;
    target.refreshLayout = null;

    this.target = null;
  }
}
