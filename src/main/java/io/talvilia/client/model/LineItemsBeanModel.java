/*
 * Flat line-item record used by PayByPointModel and ProductReservationsModel. Several fields,
 * including the start and end values, are typed Object, so callers must check their runtime type
 * before use, and no Date getters exist here.
 */
package io.talvilia.client.model;

public class LineItemsBeanModel extends BaseModel {

    public String resource_type;
    public String product_name;
    public String description;
    public String image;
    public int units;
    public String units_name;
    public double unit_price;
    public double total_amount;
    public Object total_credits;
    public Object unit_credit;
    public int total_points;
    public int unit_point;
    public int resource_id;
    public Object sales_subscription_id;
    public Object sales_subscription_serial;
    public Object start_at;
    public Object end_at;
    public Object start_date;
    public Object end_date;
    public Object created_by;
    public Object desk_serial_numbers;

}
