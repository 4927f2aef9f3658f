/*
 * Fragment for changing who takes part in an existing reservation, working on
 * ReserveSuccessActivity's static selectedUserList. The adapter shows each user's avatar and name,
 * plus a check mark taken from isSelected, and ParticipateUserItemClickListener handles taps.
 * Finish collects the ids of the checked users, sends them for the reservation through
 * updateReservationUsers and closes the activity.
 */
package io.talvilia.client.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.talvilia.client.R;
import io.talvilia.client.base.CustomerApplication;
import io.talvilia.client.base.CustomerBaseFragment;
import io.talvilia.client.base.ImageConfig;
import io.talvilia.client.bean.CircleTransform;
import io.talvilia.client.model.UserModel;
import io.talvilia.client.module.mettingRoom.activity.ReserveSuccessActivity;

import java.util.HashMap;
import java.util.Map;

public class ParticipateUserListFragment extends CustomerBaseFragment {

    @BindView(R.id.toolbar)
    RelativeLayout toolbar;

    @BindView(R.id.user_list)
    ListView user_list;


    ParticipateUserListFragmentAdapter adapter;

    private String reservationId;

    public ParticipateUserListFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.participate_user_list, container, false);
        ButterKnife.bind(this, rootView);
        // reservation_id must be among the extras, because it is the first argument of
        // updateReservationUsers.
        reservationId = (String) optExtra("reservation_id");
        adapter = new ParticipateUserListFragmentAdapter(getActivity());
        user_list.setAdapter(adapter);
        initToolbar();

        return rootView;
    }

    @Override
    public void initToolbar() {
        initTitleRightAndBack(toolbar, CustomerApplication.getString2(R.string.apply_for_equipment_1), CustomerApplication.getString2(R.string.finish));
        user_list.setOnItemClickListener(new ParticipateUserItemClickListener(this));
    }

    @Override
    public void onTitleTitleRightClick(View view) {
        super.onTitleTitleRightClick(view);
        // Builds a comma-joined id list with a trailing comma. Users a and c checked out of a, b
        // and c gives "a,c,", and when no one is checked an empty string is still sent.
        StringBuffer sbf = new StringBuffer();
        for (UserModel model : ReserveSuccessActivity.selectedUserList) {
            if (model.isSelected) {
                sbf.append(model.id);
                sbf.append(",");
            }
        }
        submitSelectedUsers(sbf.toString());
        // The request is only enqueued, so the activity closes without waiting for it. The reply
        // goes to a ParticipateUserListCallback built with this fragment.
        getActivity().finish();
    }

    private void submitSelectedUsers(String member_ids) {
        Map<String, String> params = new HashMap<>();
        params.put("user_ids", member_ids);
        getTalviliaApi().updateReservationUsers(reservationId, params).enqueue(new ParticipateUserListCallback(this));
    }

    class ParticipateUserListFragmentAdapter extends BaseAdapter {
        private Context context;
        private LayoutInflater inflater;

        private ImageView avatarView;
        private TextView nameView;
        private ImageView selectedView;


        public ParticipateUserListFragmentAdapter(Context context) {
            this.context = context;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            // Reads the static list on every call, so the rows follow whatever
            // ReserveSuccessActivity holds, and that list must be non-null when the ListView asks.
            return ReserveSuccessActivity.selectedUserList.size();
        }

        @Override
        public Object getItem(int position) {
            return ReserveSuccessActivity.selectedUserList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows skip inflation, but the lookups still run each time, so the shared
            // view fields end up pointing at the last row bound.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.participate_user_list_item, null);
            }
            avatarView = (ImageView) convertView.findViewById(R.id.user_icon);
            selectedView = (ImageView) convertView.findViewById(R.id.selected);
            nameView = (TextView) convertView.findViewById(R.id.user_name);

            UserModel model = ReserveSuccessActivity.selectedUserList.get(position);

            // Loads the thumbnail avatar through Glide with CircleTransform and falls back to the
            // round placeholder on error.
            com.bumptech.glide.Glide.with(getActivity().getApplicationContext()).load(model.getAvatar(ImageConfig.ImageSize.THUMBNAIL)).error(R.drawable.placeholder_round).transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new CircleTransform(context)}).into(avatarView);
            nameView.setText(model.name);
            // Both branches are needed so that a recycled row does not keep another user's check
            // mark.
            if (model.isSelected) {
                selectedView.setVisibility(View.VISIBLE);
            } else {
                selectedView.setVisibility(View.GONE);
            }
            return convertView;
        }

    }

}
