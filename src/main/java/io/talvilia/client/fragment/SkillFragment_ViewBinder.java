/*
 * Butter Knife binder for SkillFragment: bind forwards to bindFragment, which returns a new
 * SkillFragmentBinder built from the fragment, finder and source.
 */
package io.talvilia.client.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SkillFragment_ViewBinder
        implements ViewBinder<SkillFragment> {
    @Override public Unbinder bind(Finder finder, SkillFragment target, Object source) {
        return bindFragment(finder, target, source);
    }

    public Unbinder bindFragment(Finder paramFinder, SkillFragment paramSkillFragment, Object paramObject) {
        return new SkillFragmentBinder<SkillFragment>(paramSkillFragment, paramFinder, paramObject);
    }
}
