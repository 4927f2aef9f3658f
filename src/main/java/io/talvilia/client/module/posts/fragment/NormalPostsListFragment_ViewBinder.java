/*
 * Gives ButterKnife a binding object that fills the fragment's view fields from the given source.
 */
package io.talvilia.client.module.posts.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NormalPostsListFragment_ViewBinder implements ViewBinder<NormalPostsListFragment> {
  @Override
  public Unbinder bind(Finder finder, NormalPostsListFragment target, Object source) {
    return new NormalPostsListFragment_ViewBinding<>(target, finder, source);
  }
}
