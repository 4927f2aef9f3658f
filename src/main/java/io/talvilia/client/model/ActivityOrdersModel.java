package io.talvilia.client.model;

/**
 * Reply to an activity sign-up order: the invoice to pay.
 */
public class ActivityOrdersModel extends BaseModel {
    /**
     * The invoice to pay for the sign-up.
     */
    public InvoiceModel invoice;
}
