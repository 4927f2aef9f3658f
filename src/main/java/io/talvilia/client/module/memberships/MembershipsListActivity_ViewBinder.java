/*
 * Connects MembershipsListActivity to ButterKnife: bind returns a new
 * MembershipsListActivity_ViewBinding for the target and source, which serves as the Unbinder.
 */
package io.talvilia.client.module.memberships;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MembershipsListActivity_ViewBinder implements ViewBinder<MembershipsListActivity> {

    @Override
	public Unbinder bind(Finder finder, MembershipsListActivity target, Object source) {

		return new MembershipsListActivity_ViewBinding<>(target, finder, source);
	}
}
