/*
 * Butter Knife binder entry: bind creates a JavaScriptWebActivity_ViewBinding that finds the
 * activity's views through the given Finder and source.
 */
package io.talvilia.client.module.activitys;

import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import butterknife.Unbinder;

public final class JavaScriptWebActivity_ViewBinder implements ViewBinder<JavaScriptWebActivity> {
  @Override public Unbinder bind(Finder finder, JavaScriptWebActivity target, Object source) {
    return new JavaScriptWebActivity_ViewBinding<>(target, finder, source);
  }
}
