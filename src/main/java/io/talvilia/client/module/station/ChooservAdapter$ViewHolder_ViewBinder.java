/*
 * Hands Butter Knife a binder that, for a given holder and source, builds the binding that fills
 * the holder's view fields.
 */
package io.talvilia.client.module.station;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChooservAdapter$ViewHolder_ViewBinder implements ViewBinder<ChooservAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, ChooservAdapter.ViewHolder target, Object source) {
    return new ChooservAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
