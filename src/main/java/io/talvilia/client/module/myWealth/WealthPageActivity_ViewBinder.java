/*
 * Hands the activity, finder and source to WealthPageActivity_ViewBinding, which binds the pager,
 * tab strip and back icon for that activity.
 */
package io.talvilia.client.module.myWealth;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WealthPageActivity_ViewBinder implements ViewBinder<WealthPageActivity> {
  @Override
  public Unbinder bind(Finder finder, WealthPageActivity target, Object source) {
    return new WealthPageActivity_ViewBinding<>(target, finder, source);
  }
}
