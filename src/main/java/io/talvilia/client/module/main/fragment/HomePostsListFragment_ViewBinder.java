/*
 * Butter Knife ViewBinder whose bind wraps the target fragment and source in a new
 * HomePostsListFragment_ViewBinding and returns it as the Unbinder.
 */
package io.talvilia.client.module.main.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HomePostsListFragment_ViewBinder implements ViewBinder<HomePostsListFragment> {
  @Override
  public Unbinder bind(Finder finder, HomePostsListFragment target, Object source) {
    return new HomePostsListFragment_ViewBinding<>(target, finder, source);
  }
}
