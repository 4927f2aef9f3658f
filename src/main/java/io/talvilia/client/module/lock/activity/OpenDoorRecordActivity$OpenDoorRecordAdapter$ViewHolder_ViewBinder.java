/*
 * Factory ButterKnife uses for an open-door record row's ViewHolder: bind passes target, finder
 * and source to a new ViewHolder_ViewBinding and returns it as the Unbinder.
 */
package io.talvilia.client.module.lock.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

final public class OpenDoorRecordActivity$OpenDoorRecordAdapter$ViewHolder_ViewBinder implements ViewBinder<OpenDoorRecordActivity.OpenDoorRecordAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, OpenDoorRecordActivity.OpenDoorRecordAdapter.ViewHolder target, Object source) {
    return new OpenDoorRecordActivity$OpenDoorRecordAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
