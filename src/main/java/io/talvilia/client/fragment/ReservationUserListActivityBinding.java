/*
 * Binds a ReservationUserListActivity's toolbar and user_list fields to views found by id in
 * source, failing if either is absent or of another type; unbind sets both to null and releases
 * the target.
 */
package io.talvilia.client.fragment;

import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import io.talvilia.client.R;

public class ReservationUserListActivityBinding<T extends ReservationUserListActivity> implements Unbinder {
  protected T target;

  public ReservationUserListActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
    target.user_list = finder.findRequiredViewAsType(source, R.id.user_list, "field 'user_list'", ListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice, since the first call already nulled the target.
    if (target == null) {
      return;
    }
    target.toolbar = null;
    target.user_list = null;
    this.target = null;
  }

}
