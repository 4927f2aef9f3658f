package io.talvilia.client.module.main.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Hands ButterKnife's binding off to HomePageFragment_ViewBinding for the target fragment.
 */
public final class HomePageFragment_ViewBinder implements ViewBinder<HomePageFragment> {
  @Override
  public Unbinder bind(Finder finder, HomePageFragment target, Object source) {
    // Each call creates a fresh binding tied to this target and source.
    return new HomePageFragment_ViewBinding<>(target, finder, source);
  }
}
