/*
 * Gives ButterKnife the binder for EntranceGuardNewActivity, which wraps the target, finder and
 * source in a new EntranceGuardNewActivity_ViewBinding.
 */
package io.talvilia.client.module.lock.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EntranceGuardNewActivity_ViewBinder implements ViewBinder<EntranceGuardNewActivity> {
  @Override
  public Unbinder bind(Finder finder, EntranceGuardNewActivity target, Object source) {
    return new EntranceGuardNewActivity_ViewBinding<>(target, finder, source);
  }
}
