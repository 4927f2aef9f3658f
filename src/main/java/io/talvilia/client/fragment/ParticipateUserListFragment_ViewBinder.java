/*
 * Implements ButterKnife's ViewBinder for ParticipateUserListFragment. bind casts the target and
 * hands off to bindFragment, which returns a new ParticipateUserListFragmentBinding built from the
 * target, finder and source.
 */
package io.talvilia.client.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ParticipateUserListFragment_ViewBinder implements ViewBinder {
  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    return bindFragment(finder, (ParticipateUserListFragment) target, source);
  }

  public Unbinder bindFragment(Finder finder, ParticipateUserListFragment target, Object source) {
    return new ParticipateUserListFragmentBinding<>(target, finder, source);
  }
}
