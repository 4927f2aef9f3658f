/*
 * Creates the PasswordSetUpFragment binding for a source and returns it as the Unbinder for later
 * release.
 */
package io.talvilia.client.module.main.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PasswordSetUpFragment_ViewBinder implements ViewBinder<PasswordSetUpFragment> {
  @Override
  public Unbinder bind(Finder finder, PasswordSetUpFragment target, Object source) {
    return new PasswordSetUpFragment_ViewBinding<>(target, finder, source);
  }
}
