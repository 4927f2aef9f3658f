/*
 * Hook through which ButterKnife.bind wires MyTeamEditActivity's views, by creating a
 * MyTeamEditActivity_ViewBinding.
 */
package io.talvilia.client.module.myTeam.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyTeamEditActivity_ViewBinder implements ViewBinder<MyTeamEditActivity> {
    @Override public Unbinder bind(Finder finder, MyTeamEditActivity target, Object source) {
        return new MyTeamEditActivity_ViewBinding<>(target, finder, source);
    }
}
