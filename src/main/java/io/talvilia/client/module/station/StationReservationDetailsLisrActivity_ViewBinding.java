/*
 * Assigns the toolbar and list fields of the desk list screen by view id and sets them back to
 * null on unbind.
 */
package io.talvilia.client.module.station;

import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import io.talvilia.client.R;

public class StationReservationDetailsLisrActivity_ViewBinding<T extends StationReservationDetailsLisrActivity> implements Unbinder {
    protected T target;

    public StationReservationDetailsLisrActivity_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
        // A missing view with this id, or one that is not a ListView, fails the lookup.
        target.list = finder.findRequiredViewAsType(source, R.id.list, "field 'list'", ListView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.toolbar = null;
        target.list = null;

        this.target = null;
    }
}
