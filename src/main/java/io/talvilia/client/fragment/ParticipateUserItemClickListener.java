/*
 * Toggles the selected flag of the tapped user in the static
 * ReserveSuccessActivity.selectedUserList, then tells the fragment's adapter to redraw so the row
 * shows the new state.
 */
package io.talvilia.client.fragment;

import android.view.View;
import android.widget.AdapterView;

import io.talvilia.client.module.mettingRoom.activity.ReserveSuccessActivity;

class ParticipateUserItemClickListener implements AdapterView.OnItemClickListener {
    final ParticipateUserListFragment fragment;

    ParticipateUserItemClickListener(ParticipateUserListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        // position indexes the shared static list directly, so the adapter's rows must follow that
        // list's order and size.
        if (ReserveSuccessActivity.selectedUserList.get(position).isSelected) {
            ReserveSuccessActivity.selectedUserList.get(position).isSelected = false;
        } else {
            ReserveSuccessActivity.selectedUserList.get(position).isSelected = true;
        }
        fragment.adapter.notifyDataSetChanged();
    }
}
