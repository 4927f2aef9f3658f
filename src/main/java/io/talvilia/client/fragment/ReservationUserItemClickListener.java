/*
 * Flips isSelected on the tapped member of ReservationUserListActivity and asks its adapter to
 * redraw the list.
 */
package io.talvilia.client.fragment;

import android.view.View;
import android.widget.AdapterView;

import io.talvilia.client.model.UserModel;

class ReservationUserItemClickListener implements AdapterView.OnItemClickListener {
    final ReservationUserListActivity activity;

    ReservationUserItemClickListener(ReservationUserListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        ((UserModel) activity.members.get(position)).isSelected = !((UserModel) activity.members.get(position)).isSelected;
        // Each entry of members is cast to UserModel, so the list must hold only that type at the
        // indices the list view reports.
        activity.adapter.notifyDataSetChanged();
    }
}
