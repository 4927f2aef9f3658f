/*
 * Wraps the reservations already booked for a meeting room; the list starts empty, not null.
 */
package io.talvilia.client.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 会议室已预约时间
 */
public class MeetingReservedTime extends BaseModel{

    public List<ReservationModel> reservation_range_times = new ArrayList<>();
}
