/*
 * Gives ButterKnife the binding for SelectLabelActivity; bind returns a
 * SelectLabelActivity_ViewBinding, which fills the activity's view fields from source.
 */
package io.talvilia.client.module.myTeam.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SelectLabelActivity_ViewBinder implements ViewBinder<SelectLabelActivity> {
  @Override
  public Unbinder bind(final Finder finder, final SelectLabelActivity target, Object source) {
    return new SelectLabelActivity_ViewBinding<>(target, finder, source);
  }
}
