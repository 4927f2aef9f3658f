/*
 * Builds the BindCardResultActivity_ViewBinding that fills the result screen's view fields.
 */
package io.talvilia.client.module.bindCard.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BindCardResultActivity_ViewBinder implements ViewBinder<BindCardResultActivity> {
  @Override
  public Unbinder bind(Finder finder, BindCardResultActivity target, Object source) {
    return new BindCardResultActivity_ViewBinding<>(target, finder, source);
  }
}
