/*
 * Creates the EnterTheLoginActivity binding for ButterKnife and hands it back as the Unbinder the
 * caller uses to release the views.
 */
package io.talvilia.client.module.main.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EnterTheLoginActivity_ViewBinder implements ViewBinder<EnterTheLoginActivity> {
  @Override
  public Unbinder bind(Finder finder, EnterTheLoginActivity target, Object source) {
    return new EnterTheLoginActivity_ViewBinding<>(target, finder, source);
  }
}
