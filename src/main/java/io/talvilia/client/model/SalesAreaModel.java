/*
 * Describes one area picked for booking: its units, charge type, unit, total and house-fee prices,
 * name, type and size.
 */
package io.talvilia.client.model;

/**
 * 添加要预定的会议室的信息
 */

public class SalesAreaModel extends BaseModel {

    public int units;
    public String charge_type;
    public double unit_price;
    public String name;
    public String area_type;
    public double total_price;
    public double house_fee;
    public double price;
    public String size;
}
