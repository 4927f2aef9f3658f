/*
 * One invoice paid with points: amounts, customer, line items and payments. Unlike InvoiceModel,
 * due_date, created_at and status are plain strings. location uses the bean package's
 * LocationModel, and the line items are LineItemsBeanModel.
 */
package io.talvilia.client.model;

import io.talvilia.client.bean.LocationModel;

import java.util.List;

public class PayByPointModel extends BaseModel {

    public String       description;
    public Object       note;
    public String       serial_number;
    public LocationModel location;
    public double paid_amount;
    public double total_amount ;
    public Object total_credits;
    public int    total_points;
    public SalesCustomerBean sales_customer ;
    public boolean           given_invoice ;
    public String due_date;
    public String created_at;
    public int    space_id;
    public int    location_id;
    public String          status ;
    public String          payment_type ;
    public String              invoice_type ;
    public List<LineItemsBeanModel> line_items;
    public List<?>                  payments;
    public Object                   invoice_schedule;
    public Object                   bill_email;
    public Object                   last_paid_at;
    public Object                   organization_id;



    /**
     * The buyer on this invoice, with names, an int balance and the id and type of the record it
     * refers to.
     */
    public static class SalesCustomerBean extends BaseModel{

        public String name;
        public String full_name;
        public int balance;
        public String foreign_type;
        public int    foreign_id;
    }
}
