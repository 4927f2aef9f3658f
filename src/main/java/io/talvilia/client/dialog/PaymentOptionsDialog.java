/*
 * Lets the user pick which sales customer pays, from the list held by SessionStore. The
 * constructor loads that list, marks the first entry as selected, and builds a list view. Each row
 * shows either a personal or an organisation entry, with a selection mark. selectedCustomer and
 * each model's isSelected flag hold the shared selection state. The use button hands
 * selectedCustomer to PositiveListener and closes the dialog.
 */
package io.talvilia.client.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.talvilia.client.R;
import io.talvilia.client.base.CustomerApplication;
import io.talvilia.client.model.HomeModel.SalesCustomersModel;
import io.talvilia.client.navigation.SessionStore;
import io.talvilia.client.util.TextUtilTalvilia;
import io.talvilia.client.view.MaxListView;

import java.util.List;

public class PaymentOptionsDialog extends Dialog {
    private Activity activity;
    /**
     * Package-private so that PositiveClickListener can read it together with selectedCustomer.
     */
    PositiveListener listener;

    public interface PositiveListener{
        void setOnPositiveListener(SalesCustomersModel salesCustomers);
    }

    public PaymentOptionsDialog(Activity context, PositiveListener listener) {
        super(context, R.style.Dialog);
        activity = context;
        this.listener = listener;
        customers = SessionStore.getSalesCustomers();
        // Position 0 makes the first customer the default. With a null or empty list nothing is
        // selected, and selectedCustomer stays null.
        selectCustomer(0);
        initView();
    }

    SalesCustomersModel selectedCustomer;
    private List<SalesCustomersModel> customers;

    /**
     * Clears every flag before setting one, so exactly one model is marked. position must be
     * inside the list, or List.get throws IndexOutOfBoundsException.
     */
    final void selectCustomer(int position){
        if (customers != null && customers.size() > 0){
            for(SalesCustomersModel salesCustomer : customers){
                salesCustomer.isSelected = false;
            }
            selectedCustomer = customers.get(position);
            customers.get(position).isSelected = true;
        }
    }

    private void initView() {
        setCancelable(true);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.payment_options_popwindow, null);
        MaxListView list = view.findViewById(R.id.list);
        Button use_but = view.findViewById(R.id.use_but);
        CustomerAdapter adapter = new CustomerAdapter();
        // getDimension returns pixels as a float, and the cast truncates that value before it
        // becomes the list's height.
        list.setListViewHeight((int)activity.getResources().getDimension(R.dimen.dp_300));
        list.setAdapter(adapter);

        use_but.setOnClickListener(new PositiveClickListener(this));
        super.setContentView(view);
    }

    class CustomerAdapter extends io.talvilia.client.dialog.CustomerAdapter {
        CustomerAdapter() {
            super(PaymentOptionsDialog.this);
        }

        @Override
        public int getCount() {
            // The null-safe count treats an absent list as zero rows, so the list simply shows
            // nothing.
            return customers == null ? 0 : customers.size();
        }
        @Override
        public Object getItem(int position) {
            return customers.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            SalesCustomersModel salesCustomer = customers.get(position);
            // Rows are recycled: a new row is inflated and its views cached in a ViewHolder tag
            // only when convertView is null.
            if (convertView == null){
                holder = new ViewHolder();
                convertView = LayoutInflater.from(activity).inflate(R.layout.item_payment_options, null);
                holder.layout = convertView.findViewById(R.id.linear_layout);
                holder.image = convertView.findViewById(R.id.image);
                holder.name = convertView.findViewById(R.id.name);
                holder.fullName = convertView.findViewById(R.id.full_name);
                holder.options = convertView.findViewById(R.id.options);
                convertView.setTag(holder);
            }else {
                holder = (ViewHolder)convertView.getTag();
            }
            // Reset on every bind because a recycled row may still show an organisation's full
            // name; only the org branch makes it visible again.
            holder.fullName.setVisibility(View.GONE);
            if (salesCustomer != null){
                // foreign_type is compared without regard to case. "user" shows the personal icon
                // and localised label, and "org" shows the company icon, short name and full name.
                if (salesCustomer.foreign_type.equalsIgnoreCase("user")){
                    holder.image.setImageResource(R.drawable.img_icon_geren);
                    TextUtilTalvilia.setText(holder.name,CustomerApplication.getString2(R.string.individual_pay));
                }else if (salesCustomer.foreign_type.equalsIgnoreCase("org")){
                    holder.fullName.setVisibility(View.VISIBLE);
                    holder.image.setImageResource(R.drawable.img_icon_qiye);
                    TextUtilTalvilia.setText(holder.fullName,salesCustomer.full_name);
                    TextUtilTalvilia.setText(holder.name,salesCustomer.name);
                }
                // The mark follows the model flag set by selectCustomer, so the row shows whatever
                // is selected at the moment it is bound.
                holder.options.setSelected(salesCustomer.isSelected);
                // A fresh listener carrying this row's position replaces the one left on a
                // recycled row.
                holder.layout.setOnClickListener(new AdapterItemClickListener(this,position));
            }
            return convertView;
        }


        final class ViewHolder {
            LinearLayout layout;
            ImageView image;
            TextView name;
            TextView fullName;
            ImageView options;
        }
    }
}
