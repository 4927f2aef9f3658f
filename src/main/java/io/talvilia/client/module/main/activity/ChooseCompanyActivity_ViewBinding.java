/*
 * Looks up the toolbar and company list views in the source, assigns them to
 * ChooseCompanyActivity's fields, and clears those fields again on unbind.
 */
package io.talvilia.client.module.main.activity;

import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import io.talvilia.client.R;
import io.talvilia.client.view.NoScrollListView;

public class ChooseCompanyActivity_ViewBinding<T extends ChooseCompanyActivity> implements Unbinder {
  protected T target;

  public ChooseCompanyActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required: if a view id is missing or has another type, binding fails with a
    // message that names the field.
    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
    target.mMembersSpaces = finder.findRequiredViewAsType(source, R.id.members_spaces, "field 'mMembersSpaces'", NoScrollListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind may run only once, because target is cleared at its end and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.mMembersSpaces = null;

    this.target = null;
  }
}
