package io.talvilia.client.module.main.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Binder for GuidePageFragment and the pages GuidePageFragment1..3 built on it.
 */
public final class GuidePageFragment_ViewBinder implements ViewBinder<GuidePageFragment> {
  @Override
  public Unbinder bind(Finder finder, GuidePageFragment target, Object source) {
    // Each call returns a new binding; its unbind clears what it set on target.
    return new GuidePageFragment_ViewBinding<>(target, finder, source);
  }
}
