/*
 * Backs the left list of the two-level drop-down with CitiesModel rows and a single highlighted
 * position, drawing each row from menu_item_layout through a cached view holder. setCities swaps
 * the data and clears the highlight, and setSelectedPosition moves it; both redraw the list.
 * getView colours the highlighted row green on progress_white, and uses highlightStyle to choose
 * the background of the other rows.
 */
package io.talvilia.client.view.expandtab;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import io.talvilia.client.R;
import io.talvilia.client.model.CitiesModel;

import java.util.List;

public class CitiesAdapter extends BaseAdapter {

    private Context context;
    private List<CitiesModel> cities;
    /**
     * -1 means nothing is highlighted: positions start at 0, so no row matches it in getView.
     */
    private int selectedPosition = -1;
    /**
     * A value of 1 gives unselected rows the same progress_white background as the selected row,
     * and any other value gives them default_bg_color; the field starts at 0.
     */
    private int highlightStyle;

    public CitiesAdapter(Context context) {
        super();
        this.context = context;
    }

    /**
     * The highlight is reset because an old position could point at a different row, or past the
     * end of the new list. A null list is accepted and reads as empty.
     */
    public void setCities(List<CitiesModel> cities) {
        this.cities = cities;
        this.selectedPosition = -1;
        notifyDataSetChanged();
    }

    public void setHighlightStyle(int style) {
        this.highlightStyle = style;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Nothing checks the range, so a position outside 0..count-1 simply highlights no row.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    /**
     * A null list counts as zero rows, so the ListView never calls getView or getItem on it.
     */
    @Override
    public int getCount() {
        return cities == null ? 0 : cities.size();
    }

    @Override
    public Object getItem(int position) {
        // Nothing checks the position; this relies on the ListView asking only for positions below
        // getCount.
        return cities.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change whenever setCities replaces the list.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled row carries its holder in its tag, which saves a findViewById on every bind.
        CityViewHolder cityViewHolder;
        if (convertView == null) {
            // Because the parent is null, the layout_* attributes on the inflated root are not
            // applied.
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.menu_item_layout, null);
            cityViewHolder = new CityViewHolder(convertView);
            convertView.setTag(cityViewHolder);
        } else {
            cityViewHolder = (CityViewHolder) convertView.getTag();
        }

        CitiesModel city = cities.get(position);
        cityViewHolder.titleView.setText(city.name);
        // Both branches set the text colour and the background, because a recycled view keeps the
        // colours of its previous row. For example, with selectedPosition 2 and highlightStyle 0,
        // row 2 is green on progress_white and row 0 is dark on default_bg_color.
        if (position == selectedPosition) {
            cityViewHolder.titleView.setTextColor(context.getResources().getColor(R.color.main_green));
            convertView.setBackgroundColor(context.getResources().getColor(R.color.progress_white));
        } else {
            cityViewHolder.titleView.setTextColor(context.getResources().getColor(R.color.color_black_333333));
            if (highlightStyle == 1) {
                convertView.setBackgroundColor(context.getResources().getColor(R.color.progress_white));
            } else {
                convertView.setBackgroundColor(context.getResources().getColor(R.color.default_bg_color));
            }
        }
        // Clears any left, top, right or bottom drawable, so recycled rows show none.
        cityViewHolder.titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        return convertView;
    }

    /**
     * Caches the title TextView of one inflated row.
     */
    private class CityViewHolder {
        TextView titleView;

        public CityViewHolder(View view) {
            titleView = (TextView) view.findViewById(R.id.titleTv);
        }
    }
}
