/*
 * Gives ButterKnife an OrganizationTeamListActivity_ViewBinding for the list activity; that
 * binding performs the view lookups and serves as its Unbinder.
 */
package io.talvilia.client.module.myTeam.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OrganizationTeamListActivity_ViewBinder implements ViewBinder<OrganizationTeamListActivity> {
  @Override public Unbinder bind(final Finder finder, final OrganizationTeamListActivity target,
      Object source) {
    return new OrganizationTeamListActivity_ViewBinding<>(target, finder, source);
  }
}
