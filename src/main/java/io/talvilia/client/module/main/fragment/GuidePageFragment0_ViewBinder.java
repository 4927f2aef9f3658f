/*
 * Creates GuidePageFragment0's binding by passing the finder, fragment and source view to
 * GuidePageFragment0_ViewBinding, which assigns the views.
 */
package io.talvilia.client.module.main.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GuidePageFragment0_ViewBinder implements ViewBinder<GuidePageFragment0> {
  @Override
  public Unbinder bind(Finder finder, final GuidePageFragment0 target, Object source) {
    return new GuidePageFragment0_ViewBinding<>(target, finder, source);
  }
}
