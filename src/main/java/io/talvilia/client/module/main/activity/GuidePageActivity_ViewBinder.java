/*
 * Creates the GuidePageActivity binding for ButterKnife and returns it as the Unbinder that later
 * clears the bound views.
 */
package io.talvilia.client.module.main.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GuidePageActivity_ViewBinder implements ViewBinder<GuidePageActivity> {
  @Override
  public Unbinder bind(Finder finder, GuidePageActivity target, Object source) {
    return new GuidePageActivity_ViewBinding<>(target, finder, source);
  }
}
