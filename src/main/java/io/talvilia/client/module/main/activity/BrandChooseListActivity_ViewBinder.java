/*
 * Lets ButterKnife bind the brand grid screen by building its binding, which looks up all of the
 * screen's views in its constructor.
 */
package io.talvilia.client.module.main.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BrandChooseListActivity_ViewBinder implements ViewBinder<BrandChooseListActivity> {
  @Override
  public Unbinder bind(Finder finder, BrandChooseListActivity target, Object source) {
    return new BrandChooseListActivity_ViewBinding<>(target, finder, source);
  }
}
