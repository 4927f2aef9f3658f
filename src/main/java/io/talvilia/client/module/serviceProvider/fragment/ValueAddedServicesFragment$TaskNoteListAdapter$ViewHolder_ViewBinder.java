/*
 * Butter Knife entry point for a note row holder: bind gives the holder and its row view to a new
 * binding object, which fills the holder's view fields and is returned as the Unbinder.
 */
package io.talvilia.client.module.serviceProvider.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ValueAddedServicesFragment$TaskNoteListAdapter$ViewHolder_ViewBinder implements ViewBinder<ValueAddedServicesFragment.TaskNoteListAdapter.ViewHolder> {
   public Unbinder bind(Finder finder, ValueAddedServicesFragment.TaskNoteListAdapter.ViewHolder target, Object source) {
      return new ValueAddedServicesFragment$TaskNoteListAdapter$ViewHolder_ViewBinding(target, finder, source);
   }
}
