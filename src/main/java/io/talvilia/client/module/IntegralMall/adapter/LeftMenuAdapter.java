/*
 * Vertical list of mall categories with one selected row, drawn white while the others use the
 * default background. A tap selects that row, then passes its position and category to every
 * registered listener in the order they were added. setSelectedNum lets the owning screen move the
 * highlight without any listener being told.
 */
package io.talvilia.client.module.IntegralMall.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.talvilia.client.R;
import io.talvilia.client.model.DishMenuModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Category list of the mall; the selected row is highlighted and a tap tells the listeners.
 */
public class LeftMenuAdapter extends RecyclerView.Adapter<LeftMenuAdapter.MenuHolder> {
    private final Context context;
    private final List<DishMenuModel> menuList;
    private final List<onItemSelectedListener> listeners = new ArrayList<>();
    /**
     * Starts at 0, so the first category is highlighted until another is chosen.
     */
    private int selectedNum;

    public interface onItemSelectedListener {
        void onLeftItemSelected(int position, DishMenuModel menu);
    }

    public LeftMenuAdapter(Context context, List<DishMenuModel> menuList) {
        this.context = context;
        this.menuList = menuList;
    }

    public void addItemSelectedListener(onItemSelectedListener listener) {
        listeners.add(listener);
    }

    public void removeItemSelectedListener(onItemSelectedListener listener) {
        listeners.remove(listener);
    }

    public void setSelectedNum(int selectedNum) {
        // Out-of-range values, such as -1 or a position past the end, are ignored and the
        // highlight stays where it was.
        if (selectedNum >= 0 && selectedNum < getItemCount()) {
            this.selectedNum = selectedNum;
            // Redraws every row, because both the old and the new selection change background.
            notifyDataSetChanged();
        }
    }

    @Override
    public MenuHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MenuHolder(LayoutInflater.from(context).inflate(R.layout.left_menu_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final MenuHolder holder, int position) {
        holder.name.setText(menuList.get(position).getMenuName());
        holder.itemView.setBackgroundResource(position == selectedNum ? R.color.white : R.color.default_bg_color);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the holder's position at click time rather than the bound one, which can
                // be stale after the list has changed.
                int pos = holder.getAdapterPosition();
                setSelectedNum(pos);
                for (onItemSelectedListener listener : listeners) {
                    listener.onLeftItemSelected(pos, menuList.get(pos));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return menuList == null ? 0 : menuList.size();
    }

    static class MenuHolder extends RecyclerView.ViewHolder {
        TextView name;

        MenuHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.left_menu_text);
        }
    }
}
