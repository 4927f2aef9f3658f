/*
 * Lists orders in a RecyclerView with their status, serial number, first image, title, location
 * and payment method. Unpaid orders also get a pay button and a countdown to the payment deadline.
 * Holders are recycled, so each bind first hides every action view and cancels the holder's
 * running timer, then shows only what the order's status needs. A row tap opens the order details.
 * The pay button opens InvoiceViewHelper's confirm dialog. The cancel button opens a
 * ConfirmDialogHelper confirmation whose result comes back through complete(), which passes the
 * data to loadInvoice and dismisses the dialog.
 */
package io.talvilia.client.module.my.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import io.talvilia.client.R;
import io.talvilia.client.base.BaseCompatActivity;
import io.talvilia.client.base.CustomerApplication;
import io.talvilia.client.callback.CompletionListener;
import io.talvilia.client.dialog.ConfirmDialogHelper;
import io.talvilia.client.helper.CallbackCountDownTimer;
import io.talvilia.client.helper.Countdown;
import io.talvilia.client.helper.InvoiceViewHelper;
import io.talvilia.client.helper.ResourceUtil;
import io.talvilia.client.model.InvoiceModel;
import io.talvilia.client.navigation.Navigator;
import io.talvilia.client.util.TextUtilTalvilia;
import io.talvilia.client.util.TimeFormattingUtil;
import io.talvilia.client.view.img.RoundedImageView;

import java.util.ArrayList;

/**
 * 我的订单adapter
 *
 */
public class MyOrderAdapter extends RecyclerView.Adapter<MyOrderAdapter.ReservationViewHolder> implements CompletionListener {

    private static final String TAG = "MyOrderAdapter";
    private ArrayList<InvoiceModel> mInvoices;
    private LayoutInflater inflater;
    /**
     * This is the shared InvoiceViewHelper instance. It binds status and payment text and handles
     * the payment and reload actions.
     */
    InvoiceViewHelper orderUtil;

    Activity activity;

    public MyOrderAdapter(Activity activity, ArrayList<InvoiceModel> invoices) {
        this.mInvoices = invoices;
        this.activity = activity;
        this.orderUtil = InvoiceViewHelper.getInstance();
        this.inflater = LayoutInflater.from(activity);

    }

    @Override
    public ReservationViewHolder onCreateViewHolder(final ViewGroup viewGroup, int i) {
        final View view = inflater.inflate(R.layout.my_order_item, viewGroup, false);
        return new ReservationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ReservationViewHolder reservationViewHolder, final int position) {
        final InvoiceModel order = mInvoices.get(position);
        // A null entry skips every reset below, so the holder keeps the previous row's views and
        // any timer still running.
        if (order == null) return;
        orderUtil.bindStatus(activity, order, reservationViewHolder.state);
        // These views start hidden on every bind. Without this a recycled holder could show
        // buttons left over from an unpaid order on a paid or other row.
        reservationViewHolder.mImmediatePayment.setVisibility(View.GONE);
        reservationViewHolder.rlReserved.setVisibility(View.GONE);
        reservationViewHolder.cancelOrder.setVisibility(View.GONE);
        reservationViewHolder.rlOperation.setVisibility(View.GONE);
        // The old timer must be stopped first. Otherwise it would keep writing into
        // tvCountDownRemind and, when it finished, disable the pay button of whatever order now
        // uses this holder.
        if (reservationViewHolder.payTimeCountDownTimer != null) {
            reservationViewHolder.payTimeCountDownTimer.cancel();
            reservationViewHolder.payTimeCountDownTimer = null;
        }
        //未支付
        if (order.status != null && order.status.toString().equals("unpaid")) {
            // Status is matched through its toString() text. "unpaid" shows the reserved section,
            // the operation bar and the pay button.
            reservationViewHolder.rlReserved.setVisibility(View.VISIBLE);
            reservationViewHolder.rlOperation.setVisibility(View.VISIBLE);
            reservationViewHolder.mImmediatePayment.setVisibility(View.VISIBLE);
            // Each bind of an unpaid order starts a new timer. An earlier timer held by this
            // holder is cancelled above before the row is bound.
            reservationViewHolder.mImmediatePayment.setEnabled(true);
            // The remaining seconds are derived from the order's creation time, and startPayTimer
            // turns them into milliseconds.
            reservationViewHolder.startPayTimer(Countdown.getSecondsRemaining(order.getCreated_at()));
        } //已支付
        else if (order.status != null && order.status.toString().equals("paid")) {
            reservationViewHolder.rlOperation.setVisibility(View.VISIBLE);
        }

        // For an "org" customer (case-insensitive), the customer's name is added in brackets. For
        // example, serial A100 with name X becomes "A100(X)" before it is put into the format
        // string. Every other case uses the bare serial number.
        if (order.sales_customer != null) {
            if (order.sales_customer.foreign_type.equalsIgnoreCase("org")) {
                TextUtilTalvilia.setText(reservationViewHolder.orderSerialNumber, ResourceUtil.getFormattedString(R.string.place_order_serial_number_1, order.serial_number + "(" + order.sales_customer.name + ")"));
            } else {
                TextUtilTalvilia.setText(reservationViewHolder.orderSerialNumber, ResourceUtil.getFormattedString(R.string.place_order_serial_number_1, order.serial_number));
            }

        } else {
            TextUtilTalvilia.setText(reservationViewHolder.orderSerialNumber, ResourceUtil.getFormattedString(R.string.place_order_serial_number_1, order.serial_number));
        }
        TextUtilTalvilia.setText(reservationViewHolder.description, order.description);
        // With no location the view is not written, so a recycled row keeps its old location text.
        if (order.location != null) {
            TextUtilTalvilia.setText(reservationViewHolder.location, order.location.name);
        }
        // Only the first image is loaded. With no images the placeholder drawable is loaded
        // directly, so no earlier row's picture stays in the recycled view. The application
        // context ties Glide's request to the application rather than to the activity.
        if (order.images != null && order.images.size() > 0) {
            Glide.with(CustomerApplication.getContext()).load(order.images.get(0)).placeholder(R.drawable.img_placeholder).into(reservationViewHolder.image);
        } else {
            Glide.with(CustomerApplication.getContext()).load(R.drawable.img_placeholder).into(reservationViewHolder.image);
        }
        TextUtilTalvilia.setText(reservationViewHolder.tvName, order.title);
        // The text is cleared so a recycled row starts empty before bindPayment fills it.
        reservationViewHolder.methodPayment.setText("");
        orderUtil.bindPayment(order, reservationViewHolder.methodPayment, null);
        reservationViewHolder.llProduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startMyOrderDetailsActivity(order);
            }
        });
        // The activity must be a BaseCompatActivity, because the cast happens at click time and
        // would throw there.
        reservationViewHolder.mImmediatePayment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orderUtil.showConfirmDialog((BaseCompatActivity) activity, order, false);
            }
        });
        reservationViewHolder.cancelOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes this adapter as the listener, with request code 0 and the order id, so
                // the dialog's result comes back through complete().
                ConfirmDialogHelper.show(activity, CustomerApplication.getString2(R.string.is_cancel_order), MyOrderAdapter.this, 0, order.id);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mInvoices == null ? 0 : mInvoices.size();
    }


    /**
     * Opens the meeting room order details screen for the invoice's id. A null invoice does
     * nothing.
     */
    final void startMyOrderDetailsActivity(final InvoiceModel invoice) {
        if (invoice == null) {
            return;
        }
        if (invoice == null) return;
        Navigator.openMyMeetingRoomOrderDetails(activity, invoice.id);
    }


    /**
     * The request code is ignored. Every result reloads through loadInvoice with the returned data
     * and then closes the confirm dialog.
     */
    @Override
    public void complete(int requestCode, String data) {
        orderUtil.loadInvoice(data);
        ConfirmDialogHelper.dismiss();
    }

    public class ReservationViewHolder extends RecyclerView.ViewHolder {
        /**
         * There is at most one timer per holder. onBindViewHolder cancels it and clears it before
         * any new one is created.
         */
        private CallbackCountDownTimer payTimeCountDownTimer;
        private LinearLayout llProduct;
        private RoundedImageView image;
        private TextView orderSerialNumber;
        private TextView methodPayment;
        private TextView location;
        private TextView description;
        private TextView timeLength;
        private TextView tvName;
        private TextView state;
        private TextView cancelOrder;
        private RelativeLayout rlOperation;
        private RelativeLayout rlReserved;
        TextView mImmediatePayment;
        TextView tvCountDownRemind;

        public ReservationViewHolder(View itemView) {
            super(itemView);
            rlOperation = itemView.findViewById(R.id.rl_operation);
            rlReserved = itemView.findViewById(R.id.rl_reserved);
            llProduct = itemView.findViewById(R.id.ll_product);
            image = itemView.findViewById(R.id.image);
            orderSerialNumber = itemView.findViewById(R.id.order_serial_number);
            methodPayment = itemView.findViewById(R.id.method_payment);
            tvCountDownRemind = itemView.findViewById(R.id.tv_count_down_remind);
            tvName = itemView.findViewById(R.id.tv_name);
            state = itemView.findViewById(R.id.state);
            location = itemView.findViewById(R.id.location);
            description = itemView.findViewById(R.id.description);
            timeLength = itemView.findViewById(R.id.time_length);
            mImmediatePayment = itemView.findViewById(R.id.text_immediate_payment);
            cancelOrder = itemView.findViewById(R.id.cancel_order);
        }

        //开始付款倒计时
        private void startPayTimer(long seconds) {

            // Seconds become milliseconds, with one tick per second. For example, 900 seconds
            // gives a 900000 ms timer that ticks about every 1000 ms.
            payTimeCountDownTimer = new CallbackCountDownTimer(seconds * 1000L, 1000L, new CallbackCountDownTimer.CountDownListener() {
                @Override
                public void onTick(long millisUntilFinished) {

                    // Integer division truncates, so 59999 ms left is shown as 59 seconds.
                    String time = TimeFormattingUtil.formatTime2Str(millisUntilFinished / 1000L);
                    tvCountDownRemind.setText(time);
                }

                @Override
                public void onFinish() {

                    tvCountDownRemind.setText(R.string.order_out_time);
                    // When time runs out the pay button is disabled. onBindViewHolder enables it
                    // again for a later unpaid order in this holder.
                    mImmediatePayment.setEnabled(false);

                }
            });
            // The timer only runs once start() is called. Creating it alone shows no countdown.
            payTimeCountDownTimer.start();
        }
    }
}
