/*
 * Entry point ButterKnife uses to bind a PostViewHolder: bind creates a ViewBinding that does the
 * view lookups and returns it as the Unbinder.
 */
package io.talvilia.client.module.posts.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NormalPostsAdapter$PostViewHolder_ViewBinder implements ViewBinder<NormalPostsAdapter.PostViewHolder> {
  @Override
  public Unbinder bind(Finder finder, NormalPostsAdapter.PostViewHolder target, Object source) {
    return new NormalPostsAdapter$PostViewHolder_ViewBinding<>(target, finder, source);
  }
}
