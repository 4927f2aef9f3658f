/*
 * Lets ButterKnife bind a ParticipantsAdapter.ViewHolder by building a
 * ParticipantsAdapter$ViewHolder_ViewBinding, which sets the holder's views and serves as its
 * Unbinder.
 */
package io.talvilia.client.module.myOrder.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ParticipantsAdapter$ViewHolder_ViewBinder implements ViewBinder<ParticipantsAdapter.ViewHolder> {
    @Override 
    public Unbinder bind(Finder finder, ParticipantsAdapter.ViewHolder target, Object source) {
        return new ParticipantsAdapter$ViewHolder_ViewBinding<>(target, finder, source);
    }
}
