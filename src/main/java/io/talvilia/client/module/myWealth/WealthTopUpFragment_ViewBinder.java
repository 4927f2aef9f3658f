/*
 * Hands ButterKnife a WealthTopUpFragment_ViewBinding for the fragment and its inflated view,
 * returned as the Unbinder that later clears it.
 */
package io.talvilia.client.module.myWealth;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WealthTopUpFragment_ViewBinder implements ViewBinder<WealthTopUpFragment> {
	@Override public Unbinder bind(Finder finder, WealthTopUpFragment target, Object source) {
		return new WealthTopUpFragment_ViewBinding<>(target, finder, source);
	}
}
