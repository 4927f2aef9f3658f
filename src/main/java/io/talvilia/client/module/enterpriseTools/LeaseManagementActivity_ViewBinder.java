/*
 * bind builds a LeaseManagementActivity_ViewBinding for the activity; that binding assigns the
 * views and is returned for unbinding later.
 */
package io.talvilia.client.module.enterpriseTools;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LeaseManagementActivity_ViewBinder implements ViewBinder<LeaseManagementActivity> {
  @Override public Unbinder bind(Finder finder, LeaseManagementActivity target, Object source) {
    return new LeaseManagementActivity_ViewBinding<>(target, finder, source);
  }
}
