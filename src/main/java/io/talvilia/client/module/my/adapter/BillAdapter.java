/*
 * Shows a list of invoices as bill rows in a RecyclerView. Each row gets its status icon, name and
 * colour, its serial number, a type label picked from the invoice_type string, the amount after a
 * currency symbol, and the due date as yyyy.MM.dd. The adapter keeps the list reference it was
 * given and reads it at bind time. A null list counts as empty. The holder looks up its views once
 * when it is created, so binding only sets values. Tapping a row opens the bill details screen for
 * that invoice's id through Navigator.
 */
package io.talvilia.client.module.my.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.talvilia.client.R;
import io.talvilia.client.base.CustomerApplication;
import io.talvilia.client.helper.DateUtils2;
import io.talvilia.client.helper.InvoiceViewHelper;
import io.talvilia.client.helper.ResourceUtil;
import io.talvilia.client.model.InvoiceModel;
import io.talvilia.client.navigation.Navigator;

import java.util.ArrayList;

public class BillAdapter extends RecyclerView.Adapter<BillAdapter.ReservationViewHolder> {
    private static final String TAG = "MyOrderAdapter";
    /**
     * Kept as the caller's reference, not a copy, so changes the caller makes show up on the next
     * bind or count.
     */
    private ArrayList<InvoiceModel> mInvoices;
    private LayoutInflater inflater;
    private InvoiceViewHelper orderUtil;
    Activity activity;

    public BillAdapter(Activity activity, ArrayList<InvoiceModel> invoices) {
        this.mInvoices = invoices;
        this.activity = activity;
        this.orderUtil = InvoiceViewHelper.getInstance();
        this.inflater = LayoutInflater.from(activity);

    }

    @Override
    public ReservationViewHolder onCreateViewHolder(final ViewGroup viewGroup, int i) {
        // The parent is passed so the row gets the parent's layout params, while attachToRoot is
        // false because RecyclerView attaches the view itself.
        final View view = inflater.inflate(R.layout.bill_item, viewGroup, false);
        return new ReservationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ReservationViewHolder reservationViewHolder, final int position) {

        final InvoiceModel invoice = mInvoices.get(position);
        // A null entry returns before anything is set, so a recycled holder keeps the values from
        // whatever row it showed before.
        if (invoice == null) return;
        // With a null status the three status views are left untouched and keep their earlier
        // values.
        if (invoice.status != null) {
            reservationViewHolder.statusIcon.setBackgroundResource(invoice.status.bgRes);
            reservationViewHolder.statusName.setText(invoice.status.name);
            reservationViewHolder.statusName.setTextColor(activity.getResources().getColor(invoice.status.textColor));
        }
        reservationViewHolder.serialNumber.setText(ResourceUtil.getFormattedString(R.string.bill_serial_number, invoice.serial_number));

        // Matching is exact and case-sensitive, and "Reservation" is capitalised here. Both "rent"
        // and "rent_and_deposit" map to the rent label. A null or unknown type matches no branch
        // and leaves the previous label in place.
        if ("deposit".equals(invoice.invoice_type)) {
            reservationViewHolder.type.setText(R.string.deposit);
        } else if ("rent".equals(invoice.invoice_type) || "rent_and_deposit".equals(invoice.invoice_type)) {
            reservationViewHolder.type.setText(R.string.rent);
        } else if ("refund".equals(invoice.invoice_type)) {
            reservationViewHolder.type.setText(R.string.refund);
        } else if ("custom".equals(invoice.invoice_type)) {
            reservationViewHolder.type.setText(R.string.custom1);
        } else if ("Reservation".equals(invoice.invoice_type)) {
            reservationViewHolder.type.setText(R.string.reservation);
        } else if ("desk_reservation".equals(invoice.invoice_type)) {
            reservationViewHolder.type.setText(R.string.desk_reservation);
        } else if ("membership".equals(invoice.invoice_type)) {
            reservationViewHolder.type.setText(R.string.membership);
        } else if ("membership_resource".equals(invoice.invoice_type)) {
            reservationViewHolder.type.setText(R.string.membership_resource);
        } else if ("point_plan".equals(invoice.invoice_type)) {
            reservationViewHolder.type.setText(R.string.point_plan);
        } else if ("print_reservation".equals(invoice.invoice_type)) {
            reservationViewHolder.type.setText(R.string.print_reservation);
        } else if ("product_reservation".equals(invoice.invoice_type)) {
            reservationViewHolder.type.setText(R.string.product_reservation);
        } else if ("moc_recharge".equals(invoice.invoice_type)) {
            reservationViewHolder.type.setText(R.string.moc_recharge);
        } else if ("activity".equals(invoice.invoice_type)) {
            reservationViewHolder.type.setText(R.string.activity);
        } else if ("cabinet_reservation".equals(invoice.invoice_type)) {
            reservationViewHolder.type.setText(R.string.cabinet_reservation);
        }
        // The amount is appended as it is, with no formatting, so the text is the symbol followed
        // by total_amount's string form.
        reservationViewHolder.amountPayable.setText(CustomerApplication.getString2(R.string.currency_symbol_rmb) + invoice.total_amount);
        reservationViewHolder.dueDate.setText(DateUtils2.formatDate(invoice.due_date, "yyyy.MM.dd"));
        // The listener is replaced on every bind so that the captured final invoice always matches
        // the row now shown.
        reservationViewHolder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigator.openBillDetails(activity, invoice.id);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mInvoices == null ? 0 : mInvoices.size();
    }

    /**
     * This is an inner, non-static class, so each holder keeps a reference to its adapter.
     */
    public class ReservationViewHolder extends RecyclerView.ViewHolder {
        private TextView statusName;
        private ImageView statusIcon;
        private TextView serialNumber;
        private TextView type;
        private TextView amountPayable;
        private TextView dueDate;
        private LinearLayout linearLayout;

        public ReservationViewHolder(View itemView) {
            super(itemView);
            linearLayout = itemView.findViewById(R.id.linear_layout);
            statusIcon = itemView.findViewById(R.id.status_icon);
            statusName = itemView.findViewById(R.id.status_name);
            serialNumber = itemView.findViewById(R.id.serial_number);
            amountPayable = itemView.findViewById(R.id.amount_payable);
            type = itemView.findViewById(R.id.type);
            dueDate = itemView.findViewById(R.id.due_date);
        }
    }

}
