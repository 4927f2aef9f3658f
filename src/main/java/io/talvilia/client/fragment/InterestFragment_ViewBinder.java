/*
 * Implements ButterKnife's ViewBinder for InterestFragment. bind casts the target and hands off to
 * bindFragment, which returns a new InterestFragmentBinder built from the target, finder and
 * source.
 */
package io.talvilia.client.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class InterestFragment_ViewBinder implements ViewBinder {
  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    return bindFragment(finder, (InterestFragment) target, source);
  }

  public Unbinder bindFragment(Finder finder, InterestFragment target, Object source) {
    return new InterestFragmentBinder<>(target, finder, source);
  }
}
