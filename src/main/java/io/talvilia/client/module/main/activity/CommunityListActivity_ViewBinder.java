/*
 * Hands a new CommunityListActivity_ViewBinding, built from the finder, the target activity and
 * the source, back to the caller as its Unbinder.
 */
package io.talvilia.client.module.main.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CommunityListActivity_ViewBinder implements ViewBinder<CommunityListActivity> {
  @Override
  public Unbinder bind(Finder finder, CommunityListActivity target, Object source) {
    return new CommunityListActivity_ViewBinding<>(target, finder, source);
  }
}
