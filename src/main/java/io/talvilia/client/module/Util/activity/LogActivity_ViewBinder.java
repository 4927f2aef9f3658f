/*
 * Butter Knife entry point for LogActivity; binding creates a LogActivity_ViewBinding, which does
 * the lookups.
 */
package io.talvilia.client.module.Util.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LogActivity_ViewBinder implements ViewBinder<LogActivity> {
  @Override
  public Unbinder bind(Finder finder, LogActivity target, Object source) {
    return new LogActivity_ViewBinding<>(target, finder, source);
  }
}
