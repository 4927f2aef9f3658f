/*
 * Creates FeedbackFragment's binding by passing the finder, fragment and source view to
 * FeedbackFragment_ViewBinding, which does the assignments.
 */
package io.talvilia.client.module.main.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FeedbackFragment_ViewBinder implements ViewBinder<FeedbackFragment> {
  @Override
  public Unbinder bind(Finder finder, final FeedbackFragment target, Object source) {
    return new FeedbackFragment_ViewBinding<>(target, finder, source);
  }
}
