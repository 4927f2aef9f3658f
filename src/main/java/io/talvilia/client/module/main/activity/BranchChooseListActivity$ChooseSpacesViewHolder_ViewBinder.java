/*
 * Lets ButterKnife bind a branch list row holder by building its binding, and that binding does
 * every view lookup as it is constructed.
 */
package io.talvilia.client.module.main.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BranchChooseListActivity$ChooseSpacesViewHolder_ViewBinder implements ViewBinder<BranchChooseListActivity.ChooseSpacesViewHolder> {
  @Override
  public Unbinder bind(Finder finder, BranchChooseListActivity.ChooseSpacesViewHolder target, Object source) {
    return new BranchChooseListActivity$ChooseSpacesViewHolder_ViewBinding<>(target, finder, source);
  }
}
