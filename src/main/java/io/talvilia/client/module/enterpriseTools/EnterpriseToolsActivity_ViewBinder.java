/*
 * Butter Knife's entry point for EnterpriseToolsActivity: bind returns an
 * EnterpriseToolsActivity_ViewBinding, which fills the views and click listeners.
 */
package io.talvilia.client.module.enterpriseTools;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EnterpriseToolsActivity_ViewBinder implements ViewBinder<EnterpriseToolsActivity> {
  @Override
  public Unbinder bind(Finder finder, EnterpriseToolsActivity target, Object source) {
    return new EnterpriseToolsActivity_ViewBinding<>(target, finder, source);
  }
}
