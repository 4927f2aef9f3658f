/*
 * One membership plan with price, duration and cycle data. Several fields are typed Object or
 * List<?>, and isSelector is a boolean kept next to the plan fields.
 */
package io.talvilia.client.model;

import java.util.List;

public class MembershipsModel extends BaseModel {

    public String title;
    public double price;
    public String duration_units;
    public Object recurring_cycles;
    public Object deposit;
    public Object deposit_cycles;
    public double point;
    public String description;
    public String cycle_type;
    public int space_id;
    public List<?> discounts;
    public List<?> desks;
    public List<?> bookings;
    public List<?> resources;
    public double listing_price;
    public int position;
    public boolean isSelector;
}
