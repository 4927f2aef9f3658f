/*
 * Factory ButterKnife uses for OpenDoorRecordActivity: bind returns a new
 * OpenDoorRecordActivity_ViewBinding built from target, finder and source as the Unbinder.
 */
package io.talvilia.client.module.lock.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

final public class OpenDoorRecordActivity_ViewBinder implements ViewBinder<OpenDoorRecordActivity> {
  @Override
  public Unbinder bind(Finder finder, OpenDoorRecordActivity target, Object source) {
    return new OpenDoorRecordActivity_ViewBinding<>(target, finder, source);
  }
}
