/*
 * Connects the fragment to ButterKnife's binding lookup: bind builds a
 * TouristsChooseSpacesFragment_ViewBinding, which assigns the views at once and is returned as the
 * Unbinder.
 */
package io.talvilia.client.module.main.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TouristsChooseSpacesFragment_ViewBinder implements ViewBinder<TouristsChooseSpacesFragment> {

    @Override
	public Unbinder bind(Finder finder, TouristsChooseSpacesFragment target, Object source) {

		return new TouristsChooseSpacesFragment_ViewBinding<>(target, finder, source);
	}
}
