/*
 * An order of products with contact details, amounts, location, products and line items. It holds
 * both a single invoice and a list of invoices. created_at is a long read as a Date through
 * DateUtils2.secondsToDate.
 */
package io.talvilia.client.model;

import io.talvilia.client.bean.LocationModel;
import io.talvilia.client.helper.DateUtils2;

import java.util.Date;
import java.util.List;

public class ProductReservationsModel extends BaseModel {
    public long created_at;
    public Object source;
    public double total_amount;
    public double total_credits;
    public double total_points;
    public String contacts_name;
    public String state;
    public int    contacts_id;
    public String contacts_phone;
    public SpacesModel                space;
    public InvoiceModel invoice;
    public List<DishModel>            sales_products;
    public List<LineItemsBeanModel>   line_items;
    public List<InvoiceModel>         invoices;
    public LocationModel location;

    public Date getCreated_at() {
        return DateUtils2.secondsToDate(created_at);
    }


}
