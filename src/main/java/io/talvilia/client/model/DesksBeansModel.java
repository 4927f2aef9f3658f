package io.talvilia.client.model;

/**
 * One desk of a desk reservation.
 */
public class DesksBeansModel extends BaseModel {
    /**
     * The reserved desk itself; this wrapper ties it to the reservation.
     */
    public DesksBeanModel desk;
}
