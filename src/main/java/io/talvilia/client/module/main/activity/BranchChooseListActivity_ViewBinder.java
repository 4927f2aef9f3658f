/*
 * Lets ButterKnife bind the branch list screen by building its binding, which looks up all of the
 * screen's views in its constructor.
 */
package io.talvilia.client.module.main.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BranchChooseListActivity_ViewBinder implements ViewBinder<BranchChooseListActivity> {
  @Override
  public Unbinder bind(Finder finder, BranchChooseListActivity target, Object source) {
    return new BranchChooseListActivity_ViewBinding<>(target, finder, source);
  }
}
