/*
 * Handles the reply to a pay request for one invoice, closing the progress dialog first on every
 * path. An HTTP error or a network failure is passed to ErrorUtil. A successful reply with a body
 * fills a Bundle with order details and opens the bill pay screen, taking the fee, bill number and
 * title from the reply and the credits, points and id from the invoice. A successful reply with no
 * body does nothing further.
 */
package io.talvilia.client.helper;

import android.os.Bundle;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import io.talvilia.client.base.BaseCompatActivity;
import io.talvilia.client.bean.VelsaLinPay;
import io.talvilia.client.model.HomeModel;
import io.talvilia.client.model.InvoiceModel;
import io.talvilia.client.model.PaymentMethods;
import io.talvilia.client.navigation.Navigator;
import io.talvilia.client.navigation.SessionStore;
import io.talvilia.client.util.ErrorUtil;

class PayResultCallback implements Callback<VelsaLinPay> {
    final InvoiceViewHelper owner;
    final BaseCompatActivity activity;
    final InvoiceModel invoice;
    final HomeModel.SalesCustomersModel salesCustomer;
    final boolean flag;

    PayResultCallback(InvoiceViewHelper owner, BaseCompatActivity activity, InvoiceModel invoice, HomeModel.SalesCustomersModel salesCustomer, boolean flag) {
        this.owner = owner;
        this.activity = activity;
        this.invoice = invoice;
        this.salesCustomer = salesCustomer;
        this.flag = flag;
    }

    @Override
    public void onResponse(Call<VelsaLinPay> call, Response<VelsaLinPay> response) {
        activity.dismissProgressDialog();
        if (response.isSuccessful()) {
            VelsaLinPay velsaLinPay = response.body();
            if (velsaLinPay != null) {
                String organizationId = SessionStore.getOrganizationId();
                // The seconds figure is derived by Countdown from the invoice's created_at value.
                int createdTime = Countdown.getSecondsRemaining(invoice.getCreated_at());
                Bundle billInfo = new Bundle();
                // The success page follows the order's kind; other kinds just close the pay screen.
                String type = invoice.invoice_type;
                // An unknown or null invoice type stores null under source_type.
                billInfo.putString("source_type", "reservation".equals(type) ? "metting_room" : "desk_reservation".equals(type) ? "/hotdesks"
                        : "product_reservation".equals(type) ? "integral_mall" : null);
                billInfo.putSerializable("sales_customers_model", salesCustomer);
                billInfo.putSerializable("invoice_model", invoice);
                // The first line item's booking is the order; product lines have none, so their
                // success page works from the invoice.
                if (invoice.line_items != null && invoice.line_items.size() > 0 && invoice.line_items.get(0).resource != null) {
                    billInfo.putString("order_id", invoice.line_items.get(0).resource.resource_id);
                }
                // The method is chosen in this order: points only by default, ALL when the current
                // location allows money payment, and THIRDPARTY whenever flag is true, which
                // overrides both. For example, flag false with money allowed gives ALL, and flag
                // true gives THIRDPARTY either way.
                PaymentMethods paymentMethod = PaymentMethods.POINTS;
                if (PriceFormatter.isMoneyPaymentAllowed()) {
                    paymentMethod = PaymentMethods.ALL;
                }
                if (flag) {
                    paymentMethod = PaymentMethods.THIRDPARTY;
                }
                Navigator.openBillPay(activity, invoice.serial_number,
                        velsaLinPay.getTotal_fee(), velsaLinPay.getBill_no(), createdTime, velsaLinPay.getTitle(), true, paymentMethod, invoice.total_credits, invoice.id, organizationId, invoice.total_points, billInfo);
            }
        } else {
            ErrorUtil.handleError(activity, response);
        }
    }

    @Override
    public void onFailure(Call<VelsaLinPay> call, Throwable t) {
        activity.dismissProgressDialog();
        ErrorUtil.handleError(activity, t);
    }
}
