package io.talvilia.client.model;

/**
 * Device of a room or location; isSelected is client state.
 */
public class DeviceModel extends BaseModel {
    public String name;
    /**
     * The device's icon image; it is shown next to name.
     */
    public String icon;
    public boolean isSelected;
}
