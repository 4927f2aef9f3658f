/*
 * Hands ButterKnife's bind request for the visitors activity to a new binding object, which looks
 * up the views and keeps them until unbind.
 */
package io.talvilia.client.module.InviteVisitors;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyLnviteVisitorsActivity_ViewBinder
        implements ViewBinder<MyLnviteVisitorsActivity> {
    @Override
    public Unbinder bind(final Finder finder, final MyLnviteVisitorsActivity target, Object source) {
        return new MyLnviteVisitorsActivity_ViewBinding<>(target, finder, source);
    }
}
