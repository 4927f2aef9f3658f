/*
 * Implements ButterKnife's ViewBinder for DemandPostsDetailsActivity by building the matching
 * binding, whose constructor does every view lookup and whose Unbinder later clears them.
 */
package io.talvilia.client.module.posts.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DemandPostsDetailsActivity_ViewBinder implements ViewBinder<DemandPostsDetailsActivity> {
  @Override
  public Unbinder bind(Finder finder, DemandPostsDetailsActivity target, Object source) {
    return new DemandPostsDetailsActivity_ViewBinding<>(target, finder, source);
  }
}
