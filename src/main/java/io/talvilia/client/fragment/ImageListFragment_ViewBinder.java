/*
 * Implements ButterKnife's ViewBinder for ImageListFragment. bind casts the target and hands off
 * to bindActivity, which returns a new ImageListFragmentBinder built from the target, finder and
 * source.
 */
package io.talvilia.client.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ImageListFragment_ViewBinder implements ViewBinder {
  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    return bindActivity(finder, (ImageListFragment) target, source);
  }

  public Unbinder bindActivity(Finder finder, ImageListFragment target, Object source) {
    return new ImageListFragmentBinder<>(target, finder, source);
  }
}
