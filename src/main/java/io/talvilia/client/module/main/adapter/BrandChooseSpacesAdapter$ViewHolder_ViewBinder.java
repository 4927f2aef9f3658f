/*
 * Implements ButterKnife's ViewBinder for the spaces row holder; bind returns a binding that fills
 * the holder's four view fields from source.
 */
package io.talvilia.client.module.main.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BrandChooseSpacesAdapter$ViewHolder_ViewBinder implements ViewBinder<BrandChooseSpacesAdapter.ViewHolder> {
  @Override 
  public Unbinder bind(Finder finder, BrandChooseSpacesAdapter.ViewHolder target, Object source) {
    return new BrandChooseSpacesAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
