/*
 * Connects ButterKnife's binder lookup to the CommunityAdapter row holder: bind passes the target
 * and view source to a new binding, which fills the holder's fields.
 */
package io.talvilia.client.module.main.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CommunityAdapter$ViewHolder_ViewBinder implements ViewBinder<CommunityAdapter.ViewHolder> {
    @Override
    public Unbinder bind(Finder finder, CommunityAdapter.ViewHolder target, Object source) {
        return new CommunityAdapter$ViewHolder_ViewBinding<>(target, finder, source);
    }
}
