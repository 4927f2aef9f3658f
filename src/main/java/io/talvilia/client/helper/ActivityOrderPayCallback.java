/*
 * Handles the server reply to an activity order and sends the order's invoice either to payment or
 * straight to a success screen. When the body is successful and carries an invoice with
 * total_amount above zero, the invoice goes to the InvoiceViewHelper for payment. A total of zero
 * or less means nothing is owed, so the reservation success page opens with the "activity" tag.
 * HTTP errors and network failures both go to ErrorUtil. A null body or a missing invoice ends
 * without any message.
 */
package io.talvilia.client.helper;

import io.talvilia.client.R;
import io.talvilia.client.util.Tips;

import retrofit2.Callback;

class ActivityOrderPayCallback implements Callback<io.talvilia.client.model.ActivityOrdersModel> {
    final io.talvilia.client.helper.SignUpHelper parent;
    final io.talvilia.client.helper.InvoiceViewHelper payHelper;
    final io.talvilia.client.base.BaseCompatActivity activity;
    final io.talvilia.client.model.HomeModel.SalesCustomersModel salesCustomer;

    ActivityOrderPayCallback(io.talvilia.client.helper.SignUpHelper parent, io.talvilia.client.helper.InvoiceViewHelper payHelper, io.talvilia.client.base.BaseCompatActivity activity, io.talvilia.client.model.HomeModel.SalesCustomersModel salesCustomer) {
        this.parent = parent;
        this.payHelper = payHelper;
        this.activity = activity;
        this.salesCustomer = salesCustomer;
    }

    @Override
    public void onResponse(retrofit2.Call<io.talvilia.client.model.ActivityOrdersModel> call, retrofit2.Response<io.talvilia.client.model.ActivityOrdersModel> response) {
        if (response.isSuccessful()) {
            io.talvilia.client.model.ActivityOrdersModel activityOrder = response.body();
            if (activityOrder != null && activityOrder.invoice != null) {
                // Example: a total_amount of 0 skips payment and opens the success page, while any
                // positive amount starts the invoice request.
                if (activityOrder.invoice.total_amount > 0) {
                    if (activityOrder.invoice != null) {
                        // The sales customer given to the constructor is passed through unchanged
                        // with the invoice, and the last argument is always false here.
                        payHelper.sendInvoiceRequest(activity, activityOrder.invoice, salesCustomer, false);
                    } else {
                        Tips.showShort(activity, io.talvilia.client.base.CustomerApplication.getString2(R.string.order_orders), true);
                    }
                } else {
                    io.talvilia.client.navigation.Navigator.openReserveSuccessForInvoice(activity, activityOrder.invoice, "activity");
                }
            }
        } else {
            io.talvilia.client.util.ErrorUtil.handleError(activity, response);
        }
    }

    @Override
    public void onFailure(retrofit2.Call<io.talvilia.client.model.ActivityOrdersModel> call, Throwable t) {
        io.talvilia.client.util.ErrorUtil.handleError(activity, t);
        com.logging.core.Logger.error("Failed to pay Buy Points", t);
    }
}
