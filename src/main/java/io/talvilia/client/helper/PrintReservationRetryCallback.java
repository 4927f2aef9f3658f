/*
 * Handles a print reservation reply in the same way as PrintReservationCallback, and routes the
 * first invoice to payment or to the success page. When the body is successful and has at least
 * one invoice, an amount above zero goes to the InvoiceViewHelper with the constructor's sales
 * customer. An amount of zero or less opens the reservation success page tagged "printSignUp".
 * HTTP errors and network failures go to ErrorUtil and are logged. A null body or an empty invoice
 * list shows nothing.
 */
package io.talvilia.client.helper;

import io.talvilia.client.R;
import io.talvilia.client.model.InvoiceModel;
import io.talvilia.client.util.Tips;

import retrofit2.Callback;

class PrintReservationRetryCallback implements Callback<io.talvilia.client.model.PrintReservationsModel> {
    final io.talvilia.client.helper.SignUpHelper parent;
    final io.talvilia.client.helper.InvoiceViewHelper payHelper;
    final io.talvilia.client.base.BaseCompatActivity activity;
    final io.talvilia.client.model.HomeModel.SalesCustomersModel salesCustomer;

    PrintReservationRetryCallback(io.talvilia.client.helper.SignUpHelper parent, io.talvilia.client.helper.InvoiceViewHelper payHelper, io.talvilia.client.base.BaseCompatActivity activity, io.talvilia.client.model.HomeModel.SalesCustomersModel salesCustomer) {
        this.parent = parent;
        this.payHelper = payHelper;
        this.activity = activity;
        this.salesCustomer = salesCustomer;
    }

    @Override
    public void onResponse(retrofit2.Call<io.talvilia.client.model.PrintReservationsModel> call, retrofit2.Response<io.talvilia.client.model.PrintReservationsModel> response) {
        if (response.isSuccessful()) {
            io.talvilia.client.model.PrintReservationsModel printReservation = response.body();
            if (printReservation != null && printReservation.invoices != null && printReservation.invoices.size() > 0) {
                // Only the first invoice is examined, and later ones are ignored.
                InvoiceModel invoiceModel = printReservation.invoices.get(0);
                // Example: a total_amount of 0 opens the success page without payment, while any
                // positive value starts the invoice request.
                if (invoiceModel.total_amount > 0) {
                    if (invoiceModel != null) {
                        // The last argument to sendInvoiceRequest is always false on this path.
                        payHelper.sendInvoiceRequest(activity, invoiceModel, salesCustomer, false);
                    } else {
                        Tips.showShort(activity, io.talvilia.client.base.CustomerApplication.getString2(R.string.order_orders), true);
                    }
                } else {
                    io.talvilia.client.navigation.Navigator.openReserveSuccessForInvoice(activity, invoiceModel, "printSignUp");
                }
            }
        } else {
            io.talvilia.client.util.ErrorUtil.handleError(activity, response);
        }
    }

    @Override
    public void onFailure(retrofit2.Call<io.talvilia.client.model.PrintReservationsModel> call, Throwable t) {
        io.talvilia.client.util.ErrorUtil.handleError(activity, t);
        com.logging.core.Logger.error("Failed to pay Buy Points", t);
    }
}
