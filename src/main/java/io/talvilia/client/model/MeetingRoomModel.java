/*
 * Describes a bookable meeting room: price, capacity, devices, booking settings and the rooms's
 * reservations. isReservedTimeValue asks each ReservationModel in reservations whether it covers a
 * time string, so the answer depends on that list being filled. unexpired_reservations is a
 * separate list that this check does not read.
 */
package io.talvilia.client.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 会议室 房间 model
 */
public class MeetingRoomModel extends BaseModel {

    public String orientation;
    public int    capacity;
    public float  listing_price;
    public double actual_listing_price;
    public double actual_point;
    /**
     * Starts as an empty list, so isReservedTimeValue can iterate it without a null check unless
     * it is later set to null.
     */
    public List<ReservationModel> reservations = new ArrayList<>();
    public List<DeviceModel>      devices;
    public String area_type;
    public String table_capacity;
    public List<ReservationModel> unexpired_reservations = new ArrayList<>();
    public int    location_id;
    public String description;
    public boolean exclusive;
    public String name;
    public Settings                  settings;
    public List<TimeRangeModel> reservation_time_range;
    public MeetingRoomSetting meeting_room_setting;
    public String             floor;
    public List<String>       images;
    public String             address;
    public boolean            management_only;
    public String             sofa_capacity;
    public double             size;
    public float non_entering_listing_price;
    public boolean wall;
    public boolean lock;

    /**
     * A non-static inner class, so creating one in Java code needs an enclosing MeetingRoomModel
     * instance.
     */
    public class Settings extends BaseModel {
        public String  daily_limitation;
        public String  monthly_limitation;
        public Object  daily_limitation_value;
        public Object  monthly_limitation_value;
        public double  min_duration;
        public double  max_duration;
        public float   overtime_price;
        public float   overtime_margin;
        public float   lock_permission_allowance;
        public float   credit_per_hour;
        public boolean only_organization_coin;
        public float   advance_limitation;
        public float   cancellation_offset;
        public boolean send_message_to_operator;
    }

    /**
     * 该会议室所选日期、时间是否已经被预约
     *
     * @param timeString
     * @return timeString 包含在内 返回true / 不包含 返回false
     */
    public boolean isReservedTimeValue(String timeString) {
        // Stops at the first reservation whose own check matches; if the second of two matches,
        // both are checked and true is returned. An empty list returns false.
        if (reservations.size() > 0) {
            for (ReservationModel reservationModel : reservations) {
                if (reservationModel.isReservedTimeValue(timeString)) {
                    return true;
                }
            }
        }
        return false;
    }
}
