/*
 * Connects the payment options dialog to the invoice request. The activity, invoice and flag are
 * captured when the listener is created. When the dialog reports a chosen sales customer, all four
 * are passed to the owner's sendInvoiceRequest, and flag goes through unchanged.
 */
package io.talvilia.client.helper;

import io.talvilia.client.base.BaseCompatActivity;
import io.talvilia.client.dialog.PaymentOptionsDialog;
import io.talvilia.client.model.HomeModel;
import io.talvilia.client.model.InvoiceModel;

class InvoiceCustomerListener implements PaymentOptionsDialog.PositiveListener {
    final InvoiceViewHelper owner;
    final BaseCompatActivity activity;
    final InvoiceModel invoice;
    final boolean flag;

    InvoiceCustomerListener(InvoiceViewHelper owner, BaseCompatActivity activity, InvoiceModel invoice, boolean flag) {
        this.owner = owner;
        this.activity = activity;
        this.invoice = invoice;
        this.flag = flag;
    }

    @Override
    public void setOnPositiveListener(HomeModel.SalesCustomersModel salesCustomer) {
        owner.sendInvoiceRequest(activity, invoice, salesCustomer, flag);
    }
}
