/*
 * Hands ButterKnife a DemandPostsListFragment_ViewBinding that binds the fragment's views from the
 * given source.
 */
package io.talvilia.client.module.posts.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DemandPostsListFragment_ViewBinder implements ViewBinder<DemandPostsListFragment> {
  @Override
  public Unbinder bind(Finder finder, DemandPostsListFragment target, Object source) {
    return new DemandPostsListFragment_ViewBinding<>(target, finder, source);
  }
}
