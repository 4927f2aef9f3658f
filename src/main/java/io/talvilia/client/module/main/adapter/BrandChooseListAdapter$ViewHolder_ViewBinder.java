/*
 * Implements ButterKnife's ViewBinder for the brand list row holder; bind returns a binding that
 * fills the holder's four view fields from source.
 */
package io.talvilia.client.module.main.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BrandChooseListAdapter$ViewHolder_ViewBinder implements ViewBinder<BrandChooseListAdapter.ViewHolder> {
  @Override 
  public Unbinder bind(Finder finder, BrandChooseListAdapter.ViewHolder target, Object source) {
    return new BrandChooseListAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
