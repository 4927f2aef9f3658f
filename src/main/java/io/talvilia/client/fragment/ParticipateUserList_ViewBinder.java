/*
 * Implements ButterKnife's ViewBinder for ParticipateUserList. bind casts the target and hands off
 * to bindList, which returns a new ParticipateUserListBinding built from the target, finder and
 * source.
 */
package io.talvilia.client.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ParticipateUserList_ViewBinder implements ViewBinder {
  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    return bindList(finder, (ParticipateUserList) target, source);
  }

  public Unbinder bindList(Finder finder, ParticipateUserList target, Object source) {
    return new ParticipateUserListBinding<>(target, finder, source);
  }
}
