package io.talvilia.client.helper;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.talvilia.client.R;
import io.talvilia.client.api.ApiClient;
import io.talvilia.client.api.ApiService;
import io.talvilia.client.base.BaseCompatActivity;
import io.talvilia.client.base.CustomerApplication;
import io.talvilia.client.dialog.PaymentOptionsDialog;
import io.talvilia.client.model.HomeModel;
import io.talvilia.client.model.InvoiceModel;
import io.talvilia.client.model.ReservationModel;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Shows an invoice's amount, status and time, and takes it to payment (pick the paying customer,
 * ask the server for the pay request, open the pay screen) or cancels it.
 */
public class InvoiceViewHelper {
    private static InvoiceViewHelper instance;

    /**
     * Created lazily. The method is synchronized so concurrent first calls share one instance.
     */
    public static synchronized InvoiceViewHelper getInstance() {
        if (instance == null) instance = new InvoiceViewHelper();
        return instance;
    }

    /** Amount in points or money; the pay type is the currency's name. Either view may be null. */
    public void bindPayment(InvoiceModel invoice, TextView amountView, TextView payTypeView) {
        // Only the exact string "point" selects points. A null or any other payment_type shows
        // money.
        boolean points = "point".equals(invoice.payment_type);
        if (amountView != null) {
            amountView.setText(points ? PriceFormatter.formatPointsIfPositive(invoice.total_points)
                    : PriceFormatter.formatPriceIfPositive(invoice.total_amount));
        }
        if (payTypeView != null) {
            payTypeView.setText(points ? PriceFormatter.getVirtualCurrencyName() : CustomerApplication.getString2(R.string.shopcart_price_text1));
        }
    }

    public void bindStatus(Activity activity, InvoiceModel invoice, TextView statusView) {
        // Without a status, the view keeps its current text and colour.
        if (invoice.status == null) return;
        statusView.setText(invoice.status.name);
        // textColor is a colour resource id, resolved through the activity.
        statusView.setTextColor(ContextCompat.getColor(activity, invoice.status.textColor));
    }

    /** Status text on the status colour; the icon stays as the layout draws it. */
    public void bindStatusBackground(InvoiceModel invoice, TextView statusView, LinearLayout statusLayout, ImageView statusIcon) {
        // Without a status, the text and background stay as they were.
        if (invoice.status == null) return;
        statusView.setText(invoice.status.name);
        statusLayout.setBackgroundResource(invoice.status.bgRes);
    }

    /** The reserved slot, e.g. "2018-03-05 09:00 - 10:30"; without a reservation the invoice's. */
    public void bindTime(ReservationModel reservation, InvoiceModel invoice, TextView timeView) {
        // Both ends come from the same source, so a slot never mixes reservation and invoice
        // times. The values are epoch seconds.
        long start = reservation != null ? reservation.start_at : invoice.start_at;
        long end = reservation != null ? reservation.end_at : invoice.end_at;
        timeView.setText(DateUtils2.formatDate(DateUtils2.secondsToDate(start), "yyyy-MM-dd HH:mm")
                + " - " + DateUtils2.formatDate(DateUtils2.secondsToDate(end), "HH:mm"));
    }

    /** Cancels the invoice; InvoiceSubscriber then refreshes the screens. */
    public void loadInvoice(String invoiceId) {
        // The request runs on the io thread, and the result arrives on the main thread so the
        // subscriber can touch views.
        ApiClient.createRxService(ApiService.class).deleteInvoice(invoiceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new InvoiceSubscriber(this));
    }

    /** Lets the user pick who pays, then sends the pay request. */
    public void showConfirmDialog(BaseCompatActivity activity, InvoiceModel invoice, boolean thirdPartyOnly) {
        // The listener holds this helper, the activity and the invoice until the user answers the
        // dialog.
        new PaymentOptionsDialog(activity, new InvoiceCustomerListener(this, activity, invoice, thirdPartyOnly)).show();
    }

    public void sendInvoiceRequest(BaseCompatActivity activity, InvoiceModel invoice, HomeModel.SalesCustomersModel salesCustomer, boolean thirdPartyOnly) {
        // Nothing here hides the progress dialog again; the callback has to close it.
        activity.showProgressDialog();
        // An asynchronous call. The callback gets the chosen customer and thirdPartyOnly for
        // opening the pay screen.
        ApiClient.createService(ApiService.class).getVelsaLinPay(invoice.id)
                .enqueue(new PayResultCallback(this, activity, invoice, salesCustomer, thirdPartyOnly));
    }
}
