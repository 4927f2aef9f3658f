/*
 * Handles the reply to the buyIntegral request that InvoiceBillManager.createSalesInvoice sends,
 * and moves the payment flow forward. From a successful body it takes the first invoice and turns
 * its creation time into remaining seconds with Countdown. It then asks the manager to load the
 * bill for that invoice. An empty or missing invoice list shows the bill exception tip. HTTP
 * errors and network failures go to ErrorUtil.
 */
package io.talvilia.client.helper;

import android.app.Activity;

import io.talvilia.client.R;
import io.talvilia.client.model.HomeModel;
import io.talvilia.client.model.InvoiceModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class BuyIntegralCallback implements Callback<io.talvilia.client.bean.BuyIntegralRes> {
    final InvoiceBillManager manager;
    final Activity activity;
    final HomeModel.SalesCustomersModel salesCustomer;

    BuyIntegralCallback(InvoiceBillManager manager, Activity activity, HomeModel.SalesCustomersModel salesCustomer) {
        this.manager = manager;
        this.activity = activity;
        this.salesCustomer = salesCustomer;
    }

    @Override
    public void onResponse(Call<io.talvilia.client.bean.BuyIntegralRes> call, Response<io.talvilia.client.bean.BuyIntegralRes> response) {
        if (response.isSuccessful()) {
            io.talvilia.client.bean.BuyIntegralRes buyIntegralRes = response.body();
            if (buyIntegralRes != null && buyIntegralRes.getInvoices() != null && buyIntegralRes.getInvoices().size() > 0) {
                // Only the first invoice is used, and any others in the list are ignored.
                InvoiceModel invoiceModel = (InvoiceModel) buyIntegralRes.getInvoices().get(0);
                if (invoiceModel != null) {
                    // The remaining seconds travel through loadInvoiceBill into
                    // VelsaLinPayCallback, which hands them to the bill payment navigation.
                    int time = Countdown.getSecondsRemaining(invoiceModel.getCreated_at());
                    manager.loadInvoiceBill(activity, invoiceModel, time, salesCustomer);
                    return;
                }
            } else {
                io.talvilia.client.util.Tips.showShort(activity, io.talvilia.client.base.CustomerApplication.getString2(R.string.bill_exception));
            }
        } else {
            io.talvilia.client.util.ErrorUtil.handleError(activity, response);
        }
    }

    @Override
    public void onFailure(Call<io.talvilia.client.bean.BuyIntegralRes> call, Throwable t) {
        io.talvilia.client.util.ErrorUtil.handleError(activity, t);
    }
}
