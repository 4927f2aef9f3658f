package io.talvilia.client.bean;

import io.talvilia.client.model.InvoiceModel;

import java.util.List;

/**
 * Reply to buying points: the invoices to pay.
 */
public class BuyIntegralRes {
    /**
     * Stays null unless the reply fills it. There is no default list.
     */
    private List<InvoiceModel> invoices;

    public List<InvoiceModel> getInvoices() {
        return invoices;
    }
}
