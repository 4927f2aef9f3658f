/*
 * List adapter for nearby lock devices: one row per LEDevice showing id, name and signal strength,
 * plus the lock name when LockManager knows the device. Each device id gets a color from a fixed
 * list of fifteen, kept in mapColor so a device keeps its color as rows are redrawn. All text in a
 * row uses that color.
 */
package io.talvilia.client.module.Util.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dh.bluelock.object.LEDevice;

import io.talvilia.client.R;
import io.talvilia.client.model.LocksModel;
import io.talvilia.client.navigation.LockManager;
import io.talvilia.client.util.TextUtilTalvilia;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LogDeviceAdapter extends BaseAdapter{

    /**
     * Fifteen color resources, handed out in order to device ids not yet seen.
     */
    private int[] colorArray = new int[]{R.color.log_1, R.color.log_2, R.color.log_3, R.color.log_4, R.color.log_5
    , R.color.log_6, R.color.log_7, R.color.log_8, R.color.log_9, R.color.log_10, R.color.log_11, R.color.log_12
    , R.color.log_13, R.color.log_14, R.color.log_15};
    /**
     * Maps a device id to its color resource; cleared when the colors run out.
     */
    private Map<String, Integer> mapColor = new HashMap<>();
    /**
     * Next unused slot in colorArray.
     */
    private int colorIndex = 0;

    private List<LEDevice> resLeDevices = new ArrayList<>();
    private Activity activity;

    public LogDeviceAdapter(Activity activity, List<LEDevice> leDevices) {
        this.activity = activity;
        // The caller's list is stored as given.
        this.resLeDevices = leDevices;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return resLeDevices==null?0:resLeDevices.size();
    }

    @Override
    public LEDevice getItem(int position) {
        return resLeDevices.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Holder of the row being bound, replaced on each getView call.
     */
    private ViewHolder viewHolder;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // New rows are inflated and their TextViews cached in the tag; recycled rows reuse that
        // holder.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_log_device, parent, false);
            viewHolder.tv_id = (TextView) convertView.findViewById(R.id.tv_id);
            viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.tv_rssi = (TextView) convertView.findViewById(R.id.tv_rssi);
            viewHolder.tv_lock_name = (TextView) convertView.findViewById(R.id.tv_lock_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        LEDevice leDevice = getItem(position);
        if (leDevice != null) {
            Integer colorID = mapColor.get(leDevice.getDeviceId());
            // An id with no color, or a stored value below 1, takes the next one. Example: after
            // 15 ids have taken log_1 to log_15, the 16th finds colorIndex at 15, so the map is
            // cleared and it gets log_1. The first 15 devices then draw new colors when their rows
            // are next bound.
            if (colorID == null || colorID < 1) {
                if (colorIndex >= colorArray.length) {
                    colorIndex = 0;
                    mapColor.clear();
                }
                mapColor.put(leDevice.getDeviceId(), colorArray[colorIndex]);
                colorID = colorArray[colorIndex];
                colorIndex++;
            }

            LocksModel locksModel = LockManager.getInstance().getLock(leDevice.getDeviceId());
            // The lock name is set only when LockManager knows the device; otherwise it is cleared.
            if(locksModel != null){
                TextUtilTalvilia.setText(viewHolder.tv_lock_name, locksModel.name, colorID);
            } else {
                viewHolder.tv_lock_name.setText("");
            }

            TextUtilTalvilia.setText(viewHolder.tv_id, leDevice.getDeviceId(), colorID);
            TextUtilTalvilia.setText(viewHolder.tv_name, leDevice.getDeviceName(), colorID);
            // The signal strength is shown as a plain number.
            TextUtilTalvilia.setText(viewHolder.tv_rssi, String.valueOf(leDevice.getRssi()), colorID);
        }
        return convertView;
    }

    class ViewHolder {
        private TextView tv_id;
        private TextView tv_lock_name;
        private TextView tv_name;
        private TextView tv_rssi;
    }
}
