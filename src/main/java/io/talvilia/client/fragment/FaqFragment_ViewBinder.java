/*
 * Implements ButterKnife's ViewBinder for FaqFragment. bind casts the target and hands off to
 * bindFragment, which returns a new FaqFragmentBinder built from the target, finder and source.
 */
package io.talvilia.client.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FaqFragment_ViewBinder implements ViewBinder {
  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    return bindFragment(finder, (FaqFragment) target, source);
  }

  public Unbinder bindFragment(Finder finder, FaqFragment target, Object source) {
    return new FaqFragmentBinder<>(target, finder, source);
  }
}
