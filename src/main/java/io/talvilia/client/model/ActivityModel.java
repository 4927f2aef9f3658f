package io.talvilia.client.model;

import io.talvilia.client.helper.DateUtils2;

import java.util.Date;

/**
 * Community activity shown in the banners; start_time is epoch seconds.
 */
public class ActivityModel extends BaseModel {
    public String title;
    public String cover;
    public String detail_url;
    public ReservationModel.Progress status_tag;
    public long start_time;

    /**
     * Builds a Date from the epoch seconds on each call. The field itself keeps seconds.
     */
    public Date getStart_time() {
        return DateUtils2.secondsToDate(start_time);
    }
}
