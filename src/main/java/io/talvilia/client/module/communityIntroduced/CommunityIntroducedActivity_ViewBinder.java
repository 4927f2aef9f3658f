/*
 * Lets ButterKnife bind CommunityIntroducedActivity by returning a
 * CommunityIntroducedActivity_ViewBinding built from the target, finder and source.
 */
package io.talvilia.client.module.communityIntroduced;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CommunityIntroducedActivity_ViewBinder implements ViewBinder<CommunityIntroducedActivity> {
  @Override
  public Unbinder bind(final Finder finder, final CommunityIntroducedActivity target, Object source) {
    return new CommunityIntroducedActivity_ViewBinding<>(target, finder, source);
  }
}
