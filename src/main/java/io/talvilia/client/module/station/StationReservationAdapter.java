/*
 * Feeds a RecyclerView from a flat list of desk models. Entries with a non-empty area_type become
 * title rows, and the rest become selectable desk rows. Tapping a desk row flips its model's
 * isSelected flag and updates the row. It then hands the whole list to the registered
 * StationReservationInterface so the caller can work from the current selections. setList swaps
 * the backing list and redraws every row.
 */
package io.talvilia.client.module.station;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.talvilia.client.R;
import io.talvilia.client.model.DesksBeanModel;

import java.util.List;

public class StationReservationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;

    private final int TITLE = 0;
    private final int CONTENT = 1;

    /**
     * This listener is optional; while it is null, taps only toggle selection.
     */
    StationReservationInterface timeScreeningInterface;

    List<DesksBeanModel> list;

    public StationReservationAdapter(Context context, List<DesksBeanModel> list) {
        this.context = context;
        this.list = list;
    }

    public void setList(List<DesksBeanModel> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setTimeScreeningInterface(StationReservationInterface timeScreeningInterface) {
        this.timeScreeningInterface = timeScreeningInterface;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // TITLE rows use the title layout, and every other view type uses the desk-cell layout.
        return viewType == TITLE ? new TitleHolder(LayoutInflater.from(context).inflate(R.layout.item_horizontal_title, parent, false)) : new Holder(LayoutInflater.from(context).inflate(R.layout.item_horizontal_recyclerviedw, parent, false));
    }

    @Override
    public int getItemViewType(int position) {
        // Example: an entry with area_type "A" gives TITLE (0), while one with a null or empty
        // area_type gives CONTENT (1).
        return TextUtils.isEmpty(list.get(position).area_type) ? CONTENT : TITLE;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        DesksBeanModel model = list.get(position);
        if (viewHolder instanceof Holder) {
            final Holder holder = (Holder) viewHolder;
            holder.textView.setText(model.serial_number);
            // A new listener is set on every bind and replaces the one from the view's previous
            // position, so a tap always acts on the model currently shown.
            holder.textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Selection state lives on the model rather than the view, so it survives
                    // recycling and is restored at the next bind.
                    model.isSelected = !model.isSelected;
                    holder.textView.setSelected(model.isSelected);
                    if (timeScreeningInterface != null)
                        timeScreeningInterface.onScreening(list);
                }
            });
            // Selected and enabled state are applied on every bind because a recycled view still
            // carries the state of its previous row.
            holder.textView.setSelected(model.isSelected);
            holder.textView.setEnabled(model.isEnabled);
        } else if (viewHolder instanceof TitleHolder) {
            TitleHolder titleHolder = (TitleHolder) viewHolder;
            titleHolder.title.setText(model.name);

        }

    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return list == null ? 0 : list.size();
    }

    class Holder extends RecyclerView.ViewHolder {
        TextView textView;

        public Holder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.textView);
        }
    }

    class TitleHolder extends RecyclerView.ViewHolder {
        private TextView title;
        private TextView titlePeriod;

        public TitleHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.title);
            titlePeriod = (TextView) view.findViewById(R.id.title_period);
        }
    }
}
