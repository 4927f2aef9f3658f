/*
 * Lists the devices in OrderDetailActivity's static selectedDeviceList, showing an icon, a name
 * and a check mark for each entry flagged isSelected. The adapter reads that shared list on every
 * call. Item taps go to a DeviceSelectListener built around this fragment, and the right title
 * button only closes the hosting activity.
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
import io.talvilia.client.model.DeviceModel;
import io.talvilia.client.module.mettingRoom.activity.OrderDetailActivity;

/**
 * 会议室选择设备列表
 */
public class DevicesListFragment extends CustomerBaseFragment {
    DevicesListAdapter adapter;

    @BindView(R.id.toolbar)
    RelativeLayout toolbar;
    @BindView(R.id.user_list)
    ListView user_list;

    public DevicesListFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.participate_user_list, container, false);
        // Binding must come first, because toolbar and user_list stay null until ButterKnife fills
        // them.
        ButterKnife.bind(this, rootView);
        adapter = new DevicesListAdapter(getActivity());
        user_list.setAdapter(adapter);
        initToolbar();
        return rootView;
    }

    @Override
    public void initToolbar() {
        initTitleRightAndBack(toolbar, CustomerApplication.getString2(R.string.apply_for_equipment_1), CustomerApplication.getString2(R.string.finish));
        user_list.setOnItemClickListener(new DeviceSelectListener(this));
    }

    @Override
    public void onTitleTitleRightClick(View view) {
        super.onTitleTitleRightClick(view);
        // Only closes the activity. Nothing is sent or copied here, and the isSelected flags stay
        // on the models in the shared list.
        getActivity().finish();
    }


    class DevicesListAdapter extends BaseAdapter {
        private Context context;
        private LayoutInflater inflater;

        private ImageView iconView;
        private TextView nameView;
        private ImageView selectedIcon;


        public DevicesListAdapter(Context context) {
            this.context = context;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            // The count and the items come straight from the static list each time, so after that
            // list changes the adapter needs notifyDataSetChanged before it redraws.
            return OrderDetailActivity.selectedDeviceList.size();
        }

        @Override
        public Object getItem(int position) {
            return OrderDetailActivity.selectedDeviceList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row skips inflation, but the lookups below still run on every call and
            // overwrite the shared view fields, so those fields point only at the last row bound.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.devices_list_item, null);
            }
            selectedIcon = (ImageView) convertView.findViewById(R.id.selected);
            iconView = (ImageView) convertView.findViewById(R.id.img_icon);
            nameView = (TextView) convertView.findViewById(R.id.devices_name);

            DeviceModel model = OrderDetailActivity.selectedDeviceList.get(position);
            nameView.setText(model.name);
            com.bumptech.glide.Glide.with(getActivity().getApplicationContext()).load(model.icon).placeholder(R.drawable.img_icon_placeholder).error(R.drawable.img_icon_placeholder).into(iconView);
            // Both branches set visibility so that a recycled row checked for another device does
            // not keep its mark.
            if (model.isSelected) {
                selectedIcon.setVisibility(View.VISIBLE);
            } else {
                selectedIcon.setVisibility(View.GONE);
            }
            return convertView;
        }

    }

}
