/*
 * Connects IdentityAuthenticationActivity to ButterKnife: bind builds the matching ViewBinding,
 * which sets the views and click listeners at once and serves as the Unbinder.
 */
package io.talvilia.client.module.memberships;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class IdentityAuthenticationActivity_ViewBinder implements ViewBinder<IdentityAuthenticationActivity> {

    @Override
	public Unbinder bind(Finder finder, IdentityAuthenticationActivity target, Object source) {

		return new IdentityAuthenticationActivity_ViewBinding<>(target, finder, source);
	}
}
