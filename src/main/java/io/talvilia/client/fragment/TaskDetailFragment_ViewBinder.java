/*
 * Butter Knife binder for TaskDetailFragment: bind forwards to bindFragment, which returns a new
 * TaskDetailFragmentBinder built from the fragment, finder and source.
 */
package io.talvilia.client.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TaskDetailFragment_ViewBinder
        implements ViewBinder<TaskDetailFragment> {
    @Override public Unbinder bind(Finder finder, TaskDetailFragment target, Object source) {
        return bindFragment(finder, target, source);
    }

    public Unbinder bindFragment(Finder paramFinder, TaskDetailFragment paramTaskDetailFragment, Object paramObject) {
        return new TaskDetailFragmentBinder<TaskDetailFragment>(paramTaskDetailFragment, paramFinder, paramObject);
    }
}
