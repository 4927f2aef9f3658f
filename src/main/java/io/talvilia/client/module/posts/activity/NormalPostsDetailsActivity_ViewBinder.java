/*
 * Implements ButterKnife's ViewBinder for NormalPostsDetailsActivity by building the matching
 * binding, which performs every lookup in its constructor and clears them on unbind.
 */
package io.talvilia.client.module.posts.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NormalPostsDetailsActivity_ViewBinder implements ViewBinder<NormalPostsDetailsActivity> {
  @Override
  public Unbinder bind(Finder finder, NormalPostsDetailsActivity target, Object source) {
    return new NormalPostsDetailsActivity_ViewBinding<>(target, finder, source);
  }
}
