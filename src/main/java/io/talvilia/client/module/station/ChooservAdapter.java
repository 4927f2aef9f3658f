/*
 * Shows a list of desk models as rows with the serial number as text and a delete icon. Rows come
 * from one layout, and Butter Knife fills each holder's view fields. Tapping an icon sends that
 * row's model id to the listener passed at construction, skipped when it is null. Count and
 * binding read the given list directly.
 */
package io.talvilia.client.module.station;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.talvilia.client.R;
import io.talvilia.client.model.DesksBeanModel;

import java.util.List;

public class ChooservAdapter extends RecyclerView.Adapter<ChooservAdapter.ViewHolder> {

    private List<DesksBeanModel> mDatas;
    private LayoutInflater mInflater;
    ChooservAdapterInterface chooservAdapterInterface;

    interface ChooservAdapterInterface{
        void onChooservAdapterInterface(String id);
    }

    public ChooservAdapter(Activity context, List<DesksBeanModel> datas, ChooservAdapterInterface chooservAdapterInterface) {
        this.mInflater = LayoutInflater.from(context);
        this.chooservAdapterInterface = chooservAdapterInterface;
        mDatas = datas;
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Passing the parent with attachToRoot false lets the row use the parent's layout params
        // while RecyclerView adds it itself.
        View view = mInflater.inflate(R.layout.choose_reservation_station_item, viewGroup, false);
        return new ViewHolder(view, i);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        final DesksBeanModel model = mDatas.get(i);
        viewHolder.text.setText(model.serial_number);

        // The listener is set anew on each bind, so a recycled holder reports the id of the model
        // it now shows.
        viewHolder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(chooservAdapterInterface != null){
                    chooservAdapterInterface.onChooservAdapterInterface(model.id);
                }
            }
        });

    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.text)
        TextView text;
        @BindView(R.id.delete)
        ImageView delete;

        public ViewHolder(View view, int i) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
