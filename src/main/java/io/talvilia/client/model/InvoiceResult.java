/*
 * Carries one page of invoices together with a count for each invoice status and an overall total.
 */
package io.talvilia.client.model;

import java.util.List;

/**
 * 账单结果集合
 */
public class InvoiceResult {
    public int total;
    public int unpaid;
    public int overdue;
    public List<InvoiceModel> invoices;
    public int refunding;
    public int partially_paid;
    public int paid;

}
