/*
 * Creates the binding object that wires this screen's views and click handlers, and returns it as
 * the Unbinder that later releases them.
 */
package io.talvilia.client.module.mettingRoom.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ReserveSuccessActivity_ViewBinder implements ViewBinder<ReserveSuccessActivity> {
  @Override public Unbinder bind(Finder finder, ReserveSuccessActivity target, Object source) {
    return new ReserveSuccessActivity_ViewBinding<>(target, finder, source);
  }
}
