/*
 * Implements ButterKnife's ViewBinder for DevicesListFragment. bind casts the target and hands off
 * to bindFragment, which returns a new DevicesListFragmentBinder built from the target, finder and
 * source.
 */
package io.talvilia.client.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DevicesListFragment_ViewBinder implements ViewBinder {
  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    return bindFragment(finder, (DevicesListFragment) target, source);
  }

  public Unbinder bindFragment(Finder finder, DevicesListFragment target, Object source) {
    return new DevicesListFragmentBinder<>(target, finder, source);
  }
}
