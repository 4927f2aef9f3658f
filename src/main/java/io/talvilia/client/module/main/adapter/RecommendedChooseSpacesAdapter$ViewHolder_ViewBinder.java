/*
 * Hands ButterKnife a RecommendedChooseSpacesAdapter row holder and its view source, and returns
 * the binding object that fills the holder's fields and later clears them.
 */
package io.talvilia.client.module.main.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RecommendedChooseSpacesAdapter$ViewHolder_ViewBinder
        implements ViewBinder<RecommendedChooseSpacesAdapter.ViewHolder> {
    @Override
    public Unbinder bind(Finder finder, RecommendedChooseSpacesAdapter.ViewHolder target, Object source) {
        return new RecommendedChooseSpacesAdapter$ViewHolder_ViewBinding<>(target, finder, source);
    }
}
