/*
 * Butter Knife binder for the note row holder in TaskDetailFragment: both methods pass the holder,
 * finder and source to a new TaskNoteViewHolderBinder and return it as the Unbinder.
 */
package io.talvilia.client.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TaskDetailFragment$TaskNoteListAdapter$ViewHolder_ViewBinder
        implements ViewBinder<TaskDetailFragment.TaskNoteListAdapter.ViewHolder> {
    @Override public Unbinder bind(Finder finder, TaskDetailFragment.TaskNoteListAdapter.ViewHolder target, Object source) {
        // The interface method only forwards, so the typed bindViewHolder is the single binding
        // path.
        return bindViewHolder(finder, target, source);
    }

    public Unbinder bindViewHolder(Finder paramFinder, TaskDetailFragment.TaskNoteListAdapter.ViewHolder paramViewHolder, Object paramObject) {
        return new TaskNoteViewHolderBinder<TaskDetailFragment.TaskNoteListAdapter.ViewHolder>(paramViewHolder, paramFinder, paramObject);
    }
}
