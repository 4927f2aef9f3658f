/*
 * Implements ButterKnife's ViewBinder for VotesCommentsDetailsActivity; it returns the binding
 * whose constructor looks up the views and wires the add button's click.
 */
package io.talvilia.client.module.posts.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VotesCommentsDetailsActivity_ViewBinder implements ViewBinder<VotesCommentsDetailsActivity> {
  @Override
  public Unbinder bind(Finder finder, VotesCommentsDetailsActivity target, Object source) {
    return new VotesCommentsDetailsActivity_ViewBinding<>(target, finder, source);
  }
}
