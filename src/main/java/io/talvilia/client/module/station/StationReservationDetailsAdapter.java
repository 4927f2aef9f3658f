/*
 * Supplies list rows for booked desks, each showing the area name with the desk serial number and
 * an icon picked by area type. Rows are recycled through a ViewHolder stored as the view's tag, so
 * the child lookups run only when a new row is inflated.
 */
package io.talvilia.client.module.station;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import io.talvilia.client.R;
import io.talvilia.client.model.DesksBeansModel;
import io.talvilia.client.util.TextUtilTalvilia;

import java.util.List;

public class StationReservationDetailsAdapter extends BaseAdapter {

    private Activity activity;
    public List<DesksBeansModel> desks;
    /**
     * Shared across getView calls but reassigned at the start of each call, so it always refers to
     * the row currently being bound.
     */
    private ViewHolder viewHolder;


    public StationReservationDetailsAdapter(Activity activity, List<DesksBeansModel> desks) {
        this.desks = desks;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows, so getItem is then never asked for a position.
        return desks == null ? 0 : desks.size();
    }

    @Override
    public DesksBeansModel getItem(int position) {
        // No bounds check; positions are valid only below getCount.
        return desks.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // Inflating with the parent and false applies the parent's layout params without attaching
        // the row, which the list does itself.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(activity).inflate(R.layout.item_station_reservation_details, viewGroup, false);
            viewHolder.stationReservationName = (TextView) view.findViewById(R.id.station_reservation_name);
            viewHolder.userName = (TextView) view.findViewById(R.id.user_name);
            viewHolder.iconStationReservation = (ImageView) view.findViewById(R.id.icon_station_reservation);
            viewHolder.iconPoint = (ImageView) view.findViewById(R.id.icon_point);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        DesksBeansModel desk = getItem(position);
        if (desk != null) {
            // When the desk, its desk or its area is null, a recycled row keeps the text and icon
            // of whatever desk it showed before.
            if ( desk.desk != null && desk.desk.area != null ) {
                // Area name "Hall" with serial number 12 gives "Hall · 12".
                TextUtilTalvilia.setText(viewHolder.stationReservationName, desk.desk.area.name + " · " +  desk.desk.serial_number);
                // Type matching ignores case; an area type outside these three leaves the icon as
                // it was, recycled rows included.
                if ("flexible_office".equalsIgnoreCase(desk.desk.area.area_type)) {
                    viewHolder.iconStationReservation.setImageResource(R.drawable.img_icon_flexible_office);
                } else if ("public_office".equalsIgnoreCase(desk.desk.area.area_type)) {
                    viewHolder.iconStationReservation.setImageResource(R.drawable.icon_station_reservation_open);
                } else if ("private_office".equalsIgnoreCase(desk.desk.area.area_type)) {
                    viewHolder.iconStationReservation.setImageResource(R.drawable.img_icon_private_office);
                }
            }
        }
        return view;
    }

    class ViewHolder {
        TextView stationReservationName;
        TextView userName;
        ImageView iconStationReservation;
        ImageView iconPoint;
    }
}
