/*
 * Lets ButterKnife bind a ManagersAdapter.ViewHolder: bind creates a
 * ManagersAdapter$ViewHolder_ViewBinding, which fills the holder's view fields and is returned as
 * the Unbinder.
 */
package io.talvilia.client.module.myOrder.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ManagersAdapter$ViewHolder_ViewBinder implements ViewBinder<ManagersAdapter.ViewHolder> {
    @Override 
    public Unbinder bind(Finder finder, ManagersAdapter.ViewHolder target, Object source) {
        return new ManagersAdapter$ViewHolder_ViewBinding<>(target, finder, source);
    }
}
