/*
 * Creates a MyIntegralActivity_ViewBinding, which does all view lookups in its constructor and is
 * returned as the Unbinder that releases them.
 */
package io.talvilia.client.module.integral.Activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class MyIntegralActivity_ViewBinder implements ViewBinder<MyIntegralActivity> {
  @Override public Unbinder bind(Finder finder, MyIntegralActivity target, Object source) {
    return new MyIntegralActivity_ViewBinding<>(target, finder, source);
  }
}
