/*
 * Binds each DeviceModel in the caller's list to a devices_list_item row that shows the device's
 * name and icon. The row's selection marker is always hidden, because this grid only displays
 * devices.
 */
package io.talvilia.client.module.myOrder.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import io.talvilia.client.R;
import io.talvilia.client.model.DeviceModel;

import java.util.List;

/**
 * Grid of devices (icon and name) a room offers or a reservation uses. Holds the caller's list, so
 * the caller refills it and calls notifyDataSetChanged.
 */
public class SupportEquipmentAdapter extends BaseAdapter {
    private final Activity activity;
    private final List<DeviceModel> devices;

    public SupportEquipmentAdapter(Activity activity, List<DeviceModel> devices) {
        this.activity = activity;
        this.devices = devices;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows. Because of that, getItem and getView, which index the
        // list directly, are never called for it.
        return devices == null ? 0 : devices.size();
    }

    @Override
    public Object getItem(int position) {
        return devices.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(activity).inflate(R.layout.devices_list_item, parent, false);
            // Hiding the marker only when a row is inflated is enough, because any recycled row
            // came from this adapter and already has it hidden.
            view.findViewById(R.id.selected).setVisibility(View.GONE);
        }
        DeviceModel device = devices.get(position);
        ((TextView) view.findViewById(R.id.devices_name)).setText(device.name);
        // The request is tied to the application context. A missing or failed icon shows the same
        // placeholder as during loading.
        Glide.with(activity.getApplicationContext()).load(device.icon).placeholder(R.drawable.img_icon_placeholder)
                .error(R.drawable.img_icon_placeholder).into((ImageView) view.findViewById(R.id.img_icon));
        return view;
    }
}
