/*
 * Butter Knife entry point for CommonProblemsActivity: binding creates a
 * CommonProblemsActivity_ViewBinding, which does the lookups and serves as the Unbinder.
 */
package io.talvilia.client.module.Util.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CommonProblemsActivity_ViewBinder implements ViewBinder<CommonProblemsActivity> {
  @Override
  public Unbinder bind(Finder finder, CommonProblemsActivity target, Object source) {
    return new CommonProblemsActivity_ViewBinding<>(target, finder, source);
  }
}
