/*
 * RecyclerView adapter listing locks by name. It colours each name by the lock's isChoose flag and
 * reports a tap on a row to a LockChooseListener. The adapter never changes isChoose itself, so
 * the highlight changes only when data is set again and the rows are rebound.
 */
package io.talvilia.client.module.lock.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.talvilia.client.R;
import io.talvilia.client.callback.LockChooseListener;
import io.talvilia.client.model.LocksModel;

import java.util.ArrayList;

public class EntranceGuardAdapter extends RecyclerView.Adapter<EntranceGuardAdapter.PlayerCountViewHolder> {
    LockChooseListener adapterInterfacel;
    private Context context;
    private ArrayList<LocksModel> locks;
    private PlayerCountViewHolder holder;

    public EntranceGuardAdapter(Context context, LockChooseListener adapterInterfacel) {
        this.adapterInterfacel = adapterInterfacel;
        this.context = context;
    }

    /**
     * Keeps the caller's list itself, not a copy, and rebinds every row. Null gives an empty list.
     */
    public void setLocks(ArrayList<LocksModel> locks) {
        this.locks = locks;
        notifyDataSetChanged();
    }

    @Override
    public PlayerCountViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.fragment_entrance_pager_item, parent, false);
        holder = new PlayerCountViewHolder(itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(PlayerCountViewHolder holder, int position) {
        // model is final so the click listener captures the lock for this position. The listener
        // is replaced on each bind, so a recycled row reports the lock it now shows.
        final LocksModel model = locks.get(position);
        refreshTextViewColor(model.isChoose, holder.tvCount);
        holder.tvCount.setText(model.name);
        holder.ll_devide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null listener, taps do nothing.
                if (adapterInterfacel != null) {
                    adapterInterfacel.onLockChosen(model);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return locks == null ? 0 : locks.size();
    }

    class PlayerCountViewHolder extends RecyclerView.ViewHolder {
        TextView tvCount;
        LinearLayout ll_devide;

        PlayerCountViewHolder(View itemView) {
            super(itemView);
            tvCount = (TextView) itemView.findViewById(R.id.name);
            ll_devide = (LinearLayout) itemView.findViewById(R.id.ll_devide);
        }
    }

    /**
     * Selected names get radioButtonChecked and others get popup_bg_color_79. A null view is
     * skipped.
     */
    private void refreshTextViewColor(boolean isSelected, TextView view) {
        if (view != null) {
            if (isSelected) {
                view.setTextColor(context.getResources().getColor(R.color.radioButtonChecked));
            } else {
                view.setTextColor(context.getResources().getColor(R.color.popup_bg_color_79));
            }
        }
    }

}
