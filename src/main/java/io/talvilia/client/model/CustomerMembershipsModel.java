package io.talvilia.client.model;

import java.util.List;

/**
 * A membership the customer holds, with its invoices.
 */
public class CustomerMembershipsModel extends BaseModel {
    /**
     * The invoices that belong to this membership.
     */
    public List<InvoiceModel> invoices;
}
