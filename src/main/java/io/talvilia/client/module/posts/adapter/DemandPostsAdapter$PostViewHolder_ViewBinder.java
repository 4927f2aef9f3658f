/*
 * Butter Knife entry point for PostViewHolder: bind creates a
 * DemandPostsAdapter$PostViewHolder_ViewBinding, which fills the holder's view fields from source
 * and is returned as the Unbinder.
 */
package io.talvilia.client.module.posts.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DemandPostsAdapter$PostViewHolder_ViewBinder implements ViewBinder<DemandPostsAdapter.PostViewHolder> {
  @Override public Unbinder bind(Finder finder, DemandPostsAdapter.PostViewHolder target, Object source) {
    return new DemandPostsAdapter$PostViewHolder_ViewBinding<>(target, finder, source);
  }
}
