/*
 * Gives ButterKnife a binding for BillDetailsActivity by creating a
 * BillDetailsActivity_ViewBinding over the target, finder and source.
 */
package io.talvilia.client.module.my.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BillDetailsActivity_ViewBinder implements ViewBinder<BillDetailsActivity> {
  @Override
  public Unbinder bind(Finder finder, BillDetailsActivity target, Object source) {
    return new BillDetailsActivity_ViewBinding<>(target, finder, source);
  }
}
