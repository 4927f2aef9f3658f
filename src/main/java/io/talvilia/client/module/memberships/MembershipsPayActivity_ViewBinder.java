/*
 * Lets Butter Knife bind a MembershipsPayActivity by creating a MembershipsPayActivity_ViewBinding
 * and returning it as the Unbinder.
 */
package io.talvilia.client.module.memberships;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MembershipsPayActivity_ViewBinder implements ViewBinder<MembershipsPayActivity> {
  @Override
  public Unbinder bind(Finder finder, MembershipsPayActivity target, Object source) {
    return new MembershipsPayActivity_ViewBinding<>(target, finder, source);
  }
}
