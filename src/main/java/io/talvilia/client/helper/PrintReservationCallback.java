/*
 * Handles the reply to a print reservation sign-up and sends its first invoice either to payment
 * or to the success screen. When the body is successful and has at least one invoice, an amount
 * above zero goes to the InvoiceViewHelper for payment. An amount of zero or less opens the
 * reservation success page with the "printSignUp" tag. HTTP errors and network failures go to
 * ErrorUtil and are logged. A null body or an empty invoice list ends without any message.
 */
package io.talvilia.client.helper;

import io.talvilia.client.R;
import io.talvilia.client.model.InvoiceModel;
import io.talvilia.client.util.Tips;

class PrintReservationCallback implements retrofit2.Callback<io.talvilia.client.model.PrintReservationsModel> {
    final io.talvilia.client.helper.SignUpHelper parent;
    final io.talvilia.client.helper.InvoiceViewHelper payHelper;
    final io.talvilia.client.base.BaseCompatActivity activity;
    final io.talvilia.client.model.HomeModel.SalesCustomersModel salesCustomer;

    PrintReservationCallback(io.talvilia.client.helper.SignUpHelper parent, io.talvilia.client.helper.InvoiceViewHelper payHelper, io.talvilia.client.base.BaseCompatActivity activity, io.talvilia.client.model.HomeModel.SalesCustomersModel salesCustomer) {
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
                // Only the first invoice decides the outcome, and any later invoices are ignored.
                InvoiceModel invoiceModel = printReservation.invoices.get(0);
                // Example: a total_amount of 0 opens the success page directly, while any positive
                // amount starts the invoice request.
                if (invoiceModel.total_amount > 0) {
                    if (invoiceModel != null) {
                        // The sales customer from the constructor is passed through, and the last
                        // argument is always false here.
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
