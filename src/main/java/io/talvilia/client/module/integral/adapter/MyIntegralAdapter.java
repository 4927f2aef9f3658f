/*
 * Renders each points record as one row of item_my_integral: date, note, and a signed amount
 * coloured by event. Records with event pay show spending in red and may show an order number; all
 * others show earnings in green and may show a separate gift line. The list is held by reference,
 * so MyIntegralActivity fills it and calls setDate, which rebinds every row.
 */
package io.talvilia.client.module.integral.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.talvilia.client.R;
import io.talvilia.client.base.CustomerApplication;
import io.talvilia.client.bean.Integral;
import io.talvilia.client.helper.SystemUtils;
import io.talvilia.client.util.DateUtils;
import io.talvilia.client.util.TextUtilTalvilia;

import java.util.ArrayList;
import java.util.List;

public class MyIntegralAdapter extends RecyclerView.Adapter<MyIntegralAdapter.ViewHolder> {
    private List<Integral> integralList = new ArrayList<>();
    private Activity activity;

    public MyIntegralAdapter(Activity activity, List<Integral> integralList) {
        this.activity = activity;
        // Keeps the caller's list, not a copy, replacing the empty initial list.
        this.integralList = integralList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(activity).inflate(R.layout.item_my_integral, parent, false);
        return (new ViewHolder(v));
    }

    /**
     * notifyDataSetChanged is needed even when the same list object is passed, since its contents
     * were changed in place.
     */
    public void setDate(List<Integral> integralList) {
        this.integralList = integralList;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        final Integral integral = integralList.get(position);
        // A null entry returns before any view is touched.
        if (integral == null) {
            return;
        }
        // Optional views are hidden first because holders are recycled; without this a row could
        // keep the order number or gift line of a previous record.
        viewHolder.tvOrderNumber.setVisibility(View.GONE);
        viewHolder.tvGiving.setVisibility(View.GONE);

        TextUtilTalvilia.setText(viewHolder.tvDate, DateUtils.dateToString(integral.getCreated_at(), "yyyy-MM-dd HH:mm:ss"));

        if ("pay".equals(integral.getEvent())) {
            TextUtilTalvilia.setText(viewHolder.tvName, integral.getNote());
            if (!TextUtils.isEmpty(integral.getInvoice_serial_number())) {
                viewHolder.tvOrderNumber.setVisibility(View.VISIBLE);
                TextUtilTalvilia.setText(viewHolder.tvOrderNumber,  CustomerApplication.getString2(R.string.order_number) + " " + integral.getInvoice_serial_number());
            }
            viewHolder.tvCount.setTextColor(activity.getResources().getColor(R.color.default_red));
            // Pay rows show the sum of regular and gift spending, e.g. outgoings 30 and
            // giftOutgoings 20 give "-" plus formatNumber(50); when both are 0 the text is a bare
            // "0".
            if (integral.getOutgoings() == 0 && integral.getGiftOutgoings()==0) {
                TextUtilTalvilia.setText(viewHolder.tvCount, "0");
            } else {
                TextUtilTalvilia.setText(viewHolder.tvCount, "-" + SystemUtils.formatNumber(integral.getOutgoings()+integral.getGiftOutgoings()));
            }

        } else {
            TextUtilTalvilia.setText(viewHolder.tvName, integral.getNote());
            viewHolder.tvCount.setTextColor(activity.getResources().getColor(R.color.main_green));
            // Only regular incomings go in tvCount; a zero or negative value shows "0".
            if (integral.getIncomings() > 0) {
                TextUtilTalvilia.setText(viewHolder.tvCount, "+" + SystemUtils.formatNumber(integral.getIncomings()));
            }else {
                TextUtilTalvilia.setText(viewHolder.tvCount, "0");
            }
            // Gift incomings get their own line with the giving label, e.g. 5 shows as "+" plus
            // formatNumber(5) followed by the label in brackets.
            if (integral.getGiftIncomings() > 0) {
                viewHolder.tvGiving.setVisibility(View.VISIBLE);
                TextUtilTalvilia.setText(viewHolder.tvGiving, "+" + SystemUtils.formatNumber(integral.getGiftIncomings()) + "(" +  CustomerApplication.getString2(R.string.giving) + ")");
            }
        }

    }

    @Override
    public long getItemId(int position) {
        // Ids equal the row position.
        return position;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return integralList == null ? 0 : integralList.size();
    }

    /**
     * Caches the five text views once per inflated row so binding does not search the layout each
     * time.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvName, tvCount, tvDate, tvGiving, tvOrderNumber;

        public ViewHolder(View view) {
            super(view);
            tvName = (TextView) view.findViewById(R.id.tv_name);
            tvDate = (TextView) view.findViewById(R.id.tv_date);
            tvCount = (TextView) view.findViewById(R.id.tv_count);
            tvGiving = (TextView) view.findViewById(R.id.tv_giving);
            tvOrderNumber = (TextView) view.findViewById(R.id.tv_order_number);
        }
    }
}
