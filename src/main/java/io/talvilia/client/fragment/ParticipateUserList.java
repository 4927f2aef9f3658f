/*
 * Fragment that lists the employees of one organization so the user can mark participants.
 * onCreateView resets the static participants list, attaches an adapter that reads that list,
 * takes organization_id from the extras and requests every employee in a single page, with
 * EmployeesCallback receiving the reply. Item taps go to ParticipantItemClickListener, and the
 * finish button closes the activity and posts a RefreshEvent2 on the default EventBus.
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
import io.talvilia.client.event.RefreshEvent2;
import io.talvilia.client.model.UserModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ParticipateUserList extends CustomerBaseFragment {

    private String organizationId;

    @BindView(R.id.toolbar)
    RelativeLayout toolbar;

    @BindView(R.id.user_list)
    ListView user_list;
    ParticipateUserListAdapter adapter;
    /**
     * Static and public, so this list outlives the fragment and is shared by every instance and by
     * any class that reads it. The adapter reads this one object on every call.
     */
    public static List<UserModel> participants;

    public ParticipateUserList() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.participate_user_list, container, false);
        ButterKnife.bind(this, rootView);
        // Reusing the existing list keeps the same object for anyone who holds a reference to it.
        // Clearing it stops rows from an earlier visit from showing before the new reply arrives.
        if (participants == null) {
            participants = new ArrayList<>();
        } else {
            participants.clear();
        }
        adapter = new ParticipateUserListAdapter(getActivity());
        user_list.setAdapter(adapter);
        organizationId = (String) optExtra("organization_id");
        loadParticipants();
        initToolbar();

        return rootView;
    }

    private void loadParticipants() {
        Map<String, String> params = new HashMap<>();
        params.put("page", "1");
        // Integer.MAX_VALUE, sent as 2147483647, asks for all employees on page one so that no
        // paging is needed.
        params.put("per_page", String.valueOf(Integer.MAX_VALUE));
        getTalviliaApi().getEmployees(organizationId, params).enqueue(new EmployeesCallback(this));
    }

    @Override
    public void initToolbar() {
        initTitleRightAndBack(toolbar, CustomerApplication.getString2(R.string.person), CustomerApplication.getString2(R.string.finish));
        user_list.setOnItemClickListener(new ParticipantItemClickListener(this));
    }

    @Override
    public void onTitleTitleRightClick(View view) {
        super.onTitleTitleRightClick(view);
        getActivity().finish();
        org.greenrobot.eventbus.EventBus.getDefault().post(new RefreshEvent2(true));
    }

    class ParticipateUserListAdapter extends BaseAdapter {
        private Context context;
        private LayoutInflater inflater;

        private ImageView avatarView;
        private TextView nameView;
        private ImageView selectedView;


        public ParticipateUserListAdapter(Context context) {
            this.context = context;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            // The count is null-safe. getItem and getView are only called for positions below this
            // count.
            return participants == null ? 0 : participants.size();
        }

        @Override
        public Object getItem(int position) {
            return participants.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if(convertView == null) {
                convertView = inflater.inflate(R.layout.participate_user_list_item, null);
            }
            avatarView = (ImageView)convertView.findViewById(R.id.user_icon);
            selectedView = (ImageView)convertView.findViewById(R.id.selected);
            nameView = (TextView)convertView.findViewById(R.id.user_name);

            UserModel model = participants.get(position);
            // Loads the thumbnail avatar through Glide, cropped by CircleTransform, with the round
            // placeholder on error. Using the application context ties the request to the app
            // rather than to this fragment's lifecycle.
            com.bumptech.glide.Glide.with(getActivity().getApplicationContext()).load(model.getAvatar(ImageConfig.ImageSize.THUMBNAIL)).error(R.drawable.placeholder_round).transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new CircleTransform(context)}).into(avatarView);
            nameView.setText(model.name);
            // Both branches are needed because a recycled row would otherwise carry the previous
            // user's check mark.
            if(model.isSelected) {
                selectedView.setVisibility(View.VISIBLE);
            }else{
                selectedView.setVisibility(View.GONE);
            }
            return convertView;
        }

    }

}
