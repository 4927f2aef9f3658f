/*
 * ButterKnife binder that builds a PublishPostFragment_ViewBinding for a fragment and its source,
 * returning it as the Unbinder.
 */
package io.talvilia.client.module.posts.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PublishPostFragment_ViewBinder implements ViewBinder<PublishPostFragment> {
  @Override public Unbinder bind(Finder finder, PublishPostFragment target, Object source) {
    return new PublishPostFragment_ViewBinding<>(target, finder, source);
  }
}
