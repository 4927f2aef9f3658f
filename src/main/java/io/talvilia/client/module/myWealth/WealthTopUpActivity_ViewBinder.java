/*
 * Hands ButterKnife a WealthTopUpActivity_ViewBinding for the given activity and view source,
 * returned as the Unbinder that later clears it.
 */
package io.talvilia.client.module.myWealth;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WealthTopUpActivity_ViewBinder implements ViewBinder<WealthTopUpActivity> {
	@Override public Unbinder bind(Finder finder, WealthTopUpActivity target, Object source) {
		return new WealthTopUpActivity_ViewBinding<>(target, finder, source);
	}
}
