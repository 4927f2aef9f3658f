/*
 * Toggles the selection of the tapped participant in the shared static list and redraws the
 * fragment's adapter. A selected participant whose id equals the reservation's hostId cannot be
 * unselected.
 */
package io.talvilia.client.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import io.talvilia.client.model.UserModel;
import io.talvilia.client.module.myOrder.activity.MyMeetingRoomReservationDetailsActivity;

class ParticipantItemClickListener implements AdapterView.OnItemClickListener {
    final ParticipateUserList fragment;

    ParticipantItemClickListener(final ParticipateUserList fragment){
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        UserModel model = ParticipateUserList.participants.get(i);
        // 已选中的发起人不能取消选择
        if (!TextUtils.isEmpty(MyMeetingRoomReservationDetailsActivity.hostId) && model.id.equals(MyMeetingRoomReservationDetailsActivity.hostId)) {
            // A host that is not yet selected can still be selected. The early return also skips
            // the adapter refresh.
            if (model.isSelected) {
                return;
            }
        }

        if (model.isSelected) {
            model.isSelected = false;
        } else {
            model.isSelected = true;
        }
        fragment.adapter.notifyDataSetChanged();
    }
}
