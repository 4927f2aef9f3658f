/*
 * Creates ChangePasswordFragment's binding by passing the finder, fragment and source view to
 * ChangePasswordFragment_ViewBinding, which does the work.
 */
package io.talvilia.client.module.main.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChangePasswordFragment_ViewBinder implements ViewBinder<ChangePasswordFragment> {
  @Override
  public Unbinder bind(Finder finder, final ChangePasswordFragment target, Object source) {
    return new ChangePasswordFragment_ViewBinding<>(target, finder, source);
  }
}
