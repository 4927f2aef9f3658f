/*
 * Desk reservation as the server sends it, with its desks, invoice, location and cancel flag. The
 * getters turn the epoch-second fields into Dates through DateUtils2.
 */
package io.talvilia.client.model;

import io.talvilia.client.bean.LocationModel;
import io.talvilia.client.helper.DateUtils2;

import java.util.Date;
import java.util.List;

/**
 * Desk reservation; the long time fields are epoch seconds.
 */
public class DeskReservationsModel extends BaseModel {
    public boolean can_be_cancelled;
    public List<DesksBeansModel> desks;
    public InvoiceModel invoice;
    public LocationModel location;
    public long created_at;
    public long start_at;

    /**
     * Converted again on each call; the field itself stays in seconds.
     */
    public Date getCreated_at() {
        return DateUtils2.secondsToDate(created_at);
    }

    public Date getStart_at() {
        return DateUtils2.secondsToDate(start_at);
    }
}
