/*
 * Butter Knife's entry point for ContractDetailsActivity: bind returns a
 * ContractDetailsActivity_ViewBinding, which fills the activity's view fields.
 */
package io.talvilia.client.module.enterpriseTools;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ContractDetailsActivity_ViewBinder implements ViewBinder<ContractDetailsActivity> {
  @Override
  public Unbinder bind(Finder finder, ContractDetailsActivity target, Object source) {
    return new ContractDetailsActivity_ViewBinding<>(target, finder, source);
  }
}
