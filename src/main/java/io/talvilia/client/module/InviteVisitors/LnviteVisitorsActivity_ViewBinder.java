/*
 * Gives ButterKnife a way to bind this activity: each bind call creates a
 * LnviteVisitorsActivity_ViewBinding for the given target and view source.
 */
package io.talvilia.client.module.InviteVisitors;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LnviteVisitorsActivity_ViewBinder implements ViewBinder<LnviteVisitorsActivity> {
  @Override public Unbinder bind(Finder finder, final LnviteVisitorsActivity target, Object source) {
    return new LnviteVisitorsActivity_ViewBinding<>(target, finder, source);
  }
}
