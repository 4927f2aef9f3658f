/*
 * Toggles the selected flag of the device at the clicked position in OrderDetailActivity's static
 * selectedDeviceList, then tells the fragment's adapter to redraw so the new checked state shows.
 */
package io.talvilia.client.fragment;

import android.view.View;
import android.widget.AdapterView;

import io.talvilia.client.module.mettingRoom.activity.OrderDetailActivity;

class DeviceSelectListener implements AdapterView.OnItemClickListener {
    final DevicesListFragment devicesFragment;

    DeviceSelectListener(DevicesListFragment devicesListFragment) {
        this.devicesFragment = devicesListFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The click position indexes the shared static list directly, so the adapter's rows must
        // line up one to one with that list.
        if (OrderDetailActivity.selectedDeviceList.get(i).isSelected) {
            OrderDetailActivity.selectedDeviceList.get(i).isSelected = false;
        } else {
            OrderDetailActivity.selectedDeviceList.get(i).isSelected = true;
        }
        this.devicesFragment.adapter.notifyDataSetChanged();
    }
}
