/*
 * Gives ButterKnife an OrganizationTeamDetailActivity_ViewBinding for the detail activity; that
 * binding does all the view lookup and click wiring and is returned as the Unbinder.
 */
package io.talvilia.client.module.myTeam.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OrganizationTeamDetailActivity_ViewBinder implements ViewBinder<OrganizationTeamDetailActivity> {
  @Override public Unbinder bind(final Finder finder, final OrganizationTeamDetailActivity target,
      Object source) {
    return new OrganizationTeamDetailActivity_ViewBinding<>(target, finder, source);
  }
}
