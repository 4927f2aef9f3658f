/*
 * Factory used by ButterKnife's Finder-based binding; bind only constructs a
 * RegisteredActivity_ViewBinding, which does all lookups and click wiring.
 */
package io.talvilia.client.module.main.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RegisteredActivity_ViewBinder implements ViewBinder<RegisteredActivity> {
  @Override public Unbinder bind(Finder finder, RegisteredActivity target, Object source) {
    return new RegisteredActivity_ViewBinding<>(target, finder, source);
  }
}
