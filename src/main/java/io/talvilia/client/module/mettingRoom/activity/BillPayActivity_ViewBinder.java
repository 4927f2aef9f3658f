/*
 * Hands ButterKnife a BillPayActivity_ViewBinding built from the target activity, finder and
 * source, and returns it as the Unbinder.
 */
package io.talvilia.client.module.mettingRoom.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BillPayActivity_ViewBinder implements ViewBinder<BillPayActivity> {
  @Override
  public Unbinder bind(Finder finder, BillPayActivity target, Object source) {
    return new BillPayActivity_ViewBinding<>(target, finder, source);
  }
}
