/*
 * Backs the right list of the drop-down with LocationModel rows. setLocations replaces the rows
 * and clears the highlight, and setSelectedPosition marks one row; both trigger a redraw. getView
 * reuses rows through a holder kept in the view tag, and colours them by selection and by
 * highlightStyle.
 */
package io.talvilia.client.view.expandtab;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import io.talvilia.client.R;
import io.talvilia.client.bean.LocationModel;

import java.util.List;

public class LocationAdapter extends BaseAdapter {

    /**
     * Used to inflate rows and to resolve colour resources in getView.
     */
    private Context context;
    private List<LocationModel> locations;
    /**
     * -1 stands for no highlighted row, since no position passed to getView is negative.
     */
    private int selectedPosition = -1;

    /**
     * MenuPopupWindow sets this to 1, which gives unselected rows the same background as the
     * selected one, so only the text colour marks the choice.
     */
    private int highlightStyle;

    public LocationAdapter(Context context) {
        super();
        this.context = context;
    }

    /**
     * A null list is allowed and shows no rows. The highlight goes back to -1 so that it does not
     * carry over to a different row of the new list.
     */
    public void setLocations(List<LocationModel> locations) {
        this.locations = locations;
        this.selectedPosition = -1;
        notifyDataSetChanged();
    }

    public void setHighlightStyle(int style) {
        this.highlightStyle = style;
    }

    /**
     * Not range-checked: an out-of-range position leaves every row unhighlighted.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    /**
     * Guards against a null list so the ListView requests no rows.
     */
    @Override
    public int getCount() {
        return locations == null ? 0 : locations.size();
    }

    /**
     * Assumes a non-null list and a position below getCount, which is what the ListView asks for.
     */
    @Override
    public Object getItem(int position) {
        return locations.get(position);
    }

    /**
     * Ids are positions, so they are not stable across setLocations calls.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LocationViewHolder locationViewHolder;
        // New rows get a holder stored in their tag; recycled rows read it back.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.menu_item_layout, null);
            locationViewHolder = new LocationViewHolder(convertView);
            convertView.setTag(locationViewHolder);
        } else {
            locationViewHolder = (LocationViewHolder) convertView.getTag();
        }

        LocationModel location = locations.get(position);
        locationViewHolder.titleView.setText(location.name);
        // Every path sets both the text colour and the background, so a recycled row never keeps a
        // highlight from the row it showed before.
        if (position == selectedPosition) {
            locationViewHolder.titleView.setTextColor(context.getResources().getColor(R.color.main_green));
            convertView.setBackgroundColor(context.getResources().getColor(R.color.progress_white));
        } else {
            locationViewHolder.titleView.setTextColor(context.getResources().getColor(R.color.color_black_333333));
            if (highlightStyle == 1) {
                convertView.setBackgroundColor(context.getResources().getColor(R.color.progress_white));
            } else {
                convertView.setBackgroundColor(context.getResources().getColor(R.color.default_bg_color));
            }
        }
        // Strips any compound drawables from the title.
        locationViewHolder.titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        return convertView;
    }

    /**
     * Holds the title view found once per inflated row.
     */
    private class LocationViewHolder {
        TextView titleView;

        public LocationViewHolder(View view) {
            titleView = (TextView) view.findViewById(R.id.titleTv);
        }
    }
}
