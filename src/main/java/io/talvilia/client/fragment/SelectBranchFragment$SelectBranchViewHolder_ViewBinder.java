/*
 * Butter Knife binder for the SelectBranchFragment row holder: both methods pass the finder, the
 * holder and the source to a new SelectBranchViewHolderBinding and return it as the Unbinder.
 */
package io.talvilia.client.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SelectBranchFragment$SelectBranchViewHolder_ViewBinder
        implements ViewBinder<SelectBranchFragment.SelectBranchViewHolder> {
    @Override public Unbinder bind(Finder finder, SelectBranchFragment.SelectBranchViewHolder target, Object source) {
        // The interface entry point only forwards, so the generic and the typed calls take the
        // same path.
        return bindViewHolder(finder, target, source);
    }

    public Unbinder bindViewHolder(Finder paramFinder, SelectBranchFragment.SelectBranchViewHolder paramSelectBranchViewHolder, Object paramObject) {
        return new SelectBranchViewHolderBinding<SelectBranchFragment.SelectBranchViewHolder>(paramSelectBranchViewHolder, paramFinder, paramObject);
    }
}
