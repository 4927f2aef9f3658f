package io.talvilia.client.model;

/**
 * A reservable desk. isSelected and isEnabled are client state; a row built with area_type set is
 * a section title in the desk grid.
 */
public class DesksBeanModel extends BaseModel {
    public String name;
    public String serial_number;
    public String area_type;
    public double listing_price;
    /**
     * The sales area this desk belongs to.
     */
    public SalesAreaModel area;
    public boolean isSelected;
    public boolean isEnabled;
}
