/*
 * Butter Knife binder for SelectBranchFragment: bind forwards to bindFragment, which wraps the
 * fragment, finder and source in a new SelectBranchFragmentBinding returned as the Unbinder.
 */
package io.talvilia.client.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SelectBranchFragment_ViewBinder
        implements ViewBinder<SelectBranchFragment> {
    @Override public Unbinder bind(Finder finder, SelectBranchFragment target, Object source) {
        return bindFragment(finder, target, source);
    }

    public Unbinder bindFragment(Finder paramFinder, SelectBranchFragment paramSelectBranchFragment, Object paramObject) {
        return new SelectBranchFragmentBinding<SelectBranchFragment>(paramSelectBranchFragment, paramFinder, paramObject);
    }
}
