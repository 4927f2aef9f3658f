/*
 * Activity where the user picks participants for a reservation from the signed-in user's
 * organization members. onCreate reads reservation_id and an optional list of ids already chosen,
 * flags the matching members as selected, and then lists them with avatar, name and check mark.
 * Taps go to ReservationUserItemClickListener. Finish rebuilds the id list from the flags, sends
 * it with updateReservationUsers and leaves the reply to ReservationUserListCallback.
 */
package io.talvilia.client.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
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
import io.talvilia.client.base.CustomerBaseActivity;
import io.talvilia.client.base.ImageConfig;
import io.talvilia.client.bean.CircleTransform;
import io.talvilia.client.model.UserModel;
import io.talvilia.client.navigation.SessionStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 会议选择参与人页面
 */
public class ReservationUserListActivity extends CustomerBaseActivity {
    ReservationUserAdapter adapter;
    public ReservationUserListActivity() {
    }

    private String reservationId;
    private ArrayList<String> selectedIds;

    /**
     * These member models come straight from the session's user model, so any isSelected flags set
     * here stay on those shared objects after this screen closes.
     */
    List<UserModel> members;

    @BindView(R.id.toolbar)
    RelativeLayout toolbar;

    @BindView(R.id.user_list)
    ListView user_list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.participate_user_list);
        ButterKnife.bind(this);
        reservationId = getIntent().getStringExtra("reservation_id");

        Bundle bundle = getIntent().getBundleExtra("bundle");
        if (bundle != null) {
            // The bundle is optional. Without it selectedIds stays null and no member is
            // pre-marked.
            selectedIds = bundle.getStringArrayList("select");
        }

        members = SessionStore.getUserModel().organization_members;
        markSelectedMembers();

        adapter = new ReservationUserAdapter(this);
        user_list.setAdapter(adapter);


        setupViews();

    }


    /**
     * 为选中的人做标记
     */
    private void markSelectedMembers() {
        // Only sets flags to true, so members checked earlier stay checked even when their id is
        // missing from the list. The cost is ids times members, and a repeated id just sets the
        // same flag again.
        if (members == null || selectedIds == null) {
            return;
        }
        for (String uuid : selectedIds) {
            for (UserModel member : members) {
                if (member != null) {
                    if (member.id.equals(uuid)) {
                        member.isSelected = true;
                    }
                }
            }
        }
    }

    public void setupViews() {
        initTitleAndBack(toolbar, "", CustomerApplication.getString2(R.string.person), CustomerApplication.getString2(R.string.finish));
        user_list.setOnItemClickListener(new ReservationUserItemClickListener(this));
    }

    @Override
    public void onTitleTitleRightClick(View view) {
        super.onTitleTitleRightClick(view);
        showProgressDialog();
        Map<String, String> params = new HashMap<>();
        // selectedIds is reused or created, then refilled from the flags so it matches exactly
        // what is sent. Two checked members x and y give "x,y," and the list [x, y].
        if (selectedIds == null) {
            selectedIds = new ArrayList<>();
        } else {
            selectedIds.clear();
        }
        StringBuffer stringBuffer = new StringBuffer();
        // A null members list is treated as empty, as in the adapter.
        for (UserModel member : members == null ? new ArrayList<UserModel>() : members) {
            if (member.isSelected) {
                stringBuffer.append(member.id);
                stringBuffer.append(',');
                selectedIds.add(member.id);
            }
        }
        params.put("user_ids", stringBuffer.toString());
        // The activity is not finished here; whatever follows the reply is up to
        // ReservationUserListCallback.
        getTalviliaApi().updateReservationUsers(reservationId, params).enqueue(new ReservationUserListCallback(this));
    }

    class ReservationUserAdapter extends BaseAdapter {

        private Context context;
        private LayoutInflater inflater;
        private ImageView avatarView;
        private TextView nameView;
        private ImageView selectedView;

        public ReservationUserAdapter(Context context) {
            this.context = context;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            // A null members list gives a count of zero and an empty screen.
            return members == null ? 0 : members.size();
        }

        @Override
        public Object getItem(int position) {
            return members.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup parent) {
            // Recycled rows skip inflation, but the lookups below still run on every call and
            // overwrite the shared view fields.
            if(convertView == null) {
                convertView = inflater.inflate(R.layout.participate_user_list_item, null);
            }
            avatarView = (ImageView)convertView.findViewById(R.id.user_icon);
            selectedView = (ImageView)convertView.findViewById(R.id.selected);
            nameView = (TextView)convertView.findViewById(R.id.user_name);

            UserModel model = members.get(i);
            com.bumptech.glide.Glide.with(getApplicationContext()).load(model.getAvatar(ImageConfig.ImageSize.THUMBNAIL)).error(R.drawable.placeholder_round).transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new CircleTransform(context)}).into(avatarView);
            nameView.setText(model.name);
            Log.e("========   ", "   ===  " + model.isSelected);
            // Both branches are needed so that a recycled row does not keep another member's check
            // mark.
            if(model.isSelected) {
                selectedView.setVisibility(View.VISIBLE);
            }else{
                selectedView.setVisibility(View.GONE);
            }
            return convertView;
        }
    }
}
