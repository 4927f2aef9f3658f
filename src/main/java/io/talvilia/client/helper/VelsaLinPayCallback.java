/*
 * Takes the payment details reply requested by InvoiceBillManager.loadInvoiceBill and opens the
 * bill payment screen. The invoice serial number and countdown seconds come from the constructor,
 * while the total fee, bill number and title come from the reply. The sales customer and invoice
 * also travel in a Bundle under fixed keys. A null body does nothing, and errors go to ErrorUtil.
 */
package io.talvilia.client.helper;

import android.app.Activity;
import android.os.Bundle;

import io.talvilia.client.model.HomeModel;
import io.talvilia.client.model.InvoiceModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class VelsaLinPayCallback implements Callback<io.talvilia.client.bean.VelsaLinPay> {
    final InvoiceBillManager manager;
    final HomeModel.SalesCustomersModel salesCustomer;
    final InvoiceModel invoice;
    final Activity activity;
    final int time;

    VelsaLinPayCallback(InvoiceBillManager manager, HomeModel.SalesCustomersModel salesCustomer, InvoiceModel invoice, Activity activity, int time) {
        this.manager = manager;
        this.salesCustomer = salesCustomer;
        this.invoice = invoice;
        this.activity = activity;
        this.time = time;
    }

    @Override
    public void onResponse(Call<io.talvilia.client.bean.VelsaLinPay> call, Response<io.talvilia.client.bean.VelsaLinPay> response) {
        if (response.isSuccessful()) {
            io.talvilia.client.bean.VelsaLinPay velsaLinPay = response.body();
            if (velsaLinPay != null) {
                Bundle bundle = new Bundle();
                // Both models are stored as Serializable, so the receiving screen has to read them
                // back with these same keys.
                bundle.putSerializable("sales_customers_model", salesCustomer);
                bundle.putSerializable("invoice_model", invoice);
                // The remaining seconds are passed exactly as BuyIntegralCallback computed them
                // when the invoice was created.
                io.talvilia.client.navigation.Navigator.openBillPayWithDefaults(activity, invoice.serial_number, velsaLinPay.getTotal_fee(), velsaLinPay.getBill_no(), time, velsaLinPay.getTitle(), true, bundle);
            }
        } else {
            io.talvilia.client.util.ErrorUtil.handleError(activity, response);
        }
    }

    @Override
    public void onFailure(Call<io.talvilia.client.bean.VelsaLinPay> call, Throwable t) {
        io.talvilia.client.util.ErrorUtil.handleError(activity, t);
    }
}
