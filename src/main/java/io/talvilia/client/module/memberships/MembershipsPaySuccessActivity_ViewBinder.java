/*
 * Connects MembershipsPaySuccessActivity to its view binding: bind passes target, finder and
 * source to a new MembershipsPaySuccessActivity_ViewBinding, which does the lookups and serves as
 * the Unbinder.
 */
package io.talvilia.client.module.memberships;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MembershipsPaySuccessActivity_ViewBinder implements ViewBinder<MembershipsPaySuccessActivity> {
  @Override
  public Unbinder bind(Finder finder, MembershipsPaySuccessActivity target, Object source) {
    return new MembershipsPaySuccessActivity_ViewBinding<>(target, finder, source);
  }
}
