/*
 * Butter Knife binder for TaskCreateFragment: bind forwards to bindFragment, which returns a new
 * TaskCreateFragmentBinder built from the fragment, finder and source.
 */
package io.talvilia.client.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TaskCreateFragment_ViewBinder
        implements ViewBinder<TaskCreateFragment> {
    @Override public Unbinder bind(Finder finder, TaskCreateFragment target, Object source) {
        return bindFragment(finder, target, source);
    }

    public Unbinder bindFragment(Finder paramFinder, TaskCreateFragment paramTaskCreateFragment, Object paramObject) {
        return new TaskCreateFragmentBinder<TaskCreateFragment>(paramTaskCreateFragment, paramFinder, paramObject);
    }
}
