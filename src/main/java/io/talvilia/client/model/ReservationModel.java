/*
 * Carries one reservation record as public fields, with getters that turn stored long timestamps
 * into Date objects through DateUtils2.secondsToDate and helpers that format those dates for
 * display. The display helpers (getTimeSlot, getStartAt, isReservedTimeValue, getDateWeekString)
 * all go through getStart_at or getEnd_at, so they read start_at and end_at, never start_time or
 * end_time. Progress maps each progress value to a label and two resource ids.
 */
package io.talvilia.client.model;

import io.talvilia.client.R;
import io.talvilia.client.bean.LocationModel;
import io.talvilia.client.helper.DateUtils2;
import io.talvilia.client.helper.SystemUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ReservationModel extends BaseModel {

    /**
     * STATE_CANCELLED is upper case and STATE_ACTIVE lower case, so a case-sensitive comparison
     * against state must use each constant exactly as written.
     */
    public static final String STATE_CANCELLED = "CANCELLED";
    public static final String STATE_ACTIVE = "active";

    public int location_id;
    public String organization_id;
    public String organization_name;
    public String area_id;
    public String area_name;
    public String area_address;
    public String area_type;
    public String resource_type;
    public String resource_id;
    public String meeting_title;

    public double listing_price;
    public double point;
    public String state;
    public long end_at;
    public long start_at;
    public LocationModel location;
    public double duration_in_hours;
    public long created_at;
    public int created_by;
    public UserModel name;
    //是否可以取消
    public boolean can_be_cancelled;
    public String share_url;
    public SpacesModel space;
    public List<ReservationModel> unexpired_reservations; //没过期reservations
    public String progress;

    public String contacts_id;
    public String contacts_name;
    public String contacts_phone;

    //选择的位置
    public List<SalesArea> sales_area;

    public double price;
    public String notes;

    public InvoiceModel invoice;
    public List<InvoiceModel> invoices;
    public String invoice_id;

    public List<DeviceModel> devices;
    public List<DeviceModel> additional_devices;
    public List<UserModel> attendees;
    public UserModel host;

    public List<InvoiceModel.LineItemModel> line_items;  //发票的详情信息

    /**
     * 要预定的会议室的 信息
     */
    public class SalesArea {
        public String name;
        public int size;
        public String area_type;
        public int units;
        public int house_fee;
        public String charge_type;           //免费/收费
        public double price;               //收费的价格
        public double unit_price;            //收费的单位价格
        public double total_price;         //总价

    }


    public Date getCreated_at() {

        return DateUtils2.secondsToDate(created_at);
    }

    public Date getStart_at() {

        return DateUtils2.secondsToDate(start_at);
    }

    public Date getEnd_at() {

        return DateUtils2.secondsToDate(end_at);
    }

    /**
     * Reads start_time, a field separate from start_at; none of the display helpers below use it.
     */
    public Date getStart_time() {

        return DateUtils2.secondsToDate(start_time);
    }

    public Date getEnd_time() {

        return DateUtils2.secondsToDate(end_time);
    }


    public long start_time;
    public long end_time;

    /**
     * Builds "HH:mm - HH:mm" from start_at and end_at; a reservation from 9:00 to 10:30 gives
     * "09:00 - 10:30". A new formatter is made on each call and uses the default time zone.
     */
    public String getTimeSlot() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");
        StringBuilder timeSlot = new StringBuilder();
        timeSlot.append(dateFormat.format(getStart_at()));
        timeSlot.append(" - ");
        timeSlot.append(dateFormat.format(getEnd_at()));
        return timeSlot.toString();
    }

    public String getStartAt() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");
        return dateFormat.format(getStart_at());
    }

    public String getDateToString(Date date) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String timeString = formatter.format(date);

        return timeString;
    }

    /**
     * Formats the date with the given pattern and parses the result as an int, so the pattern must
     * yield only digits: "HHmm" at 9:05 gives 905, while a pattern with a colon throws
     * NumberFormatException.
     */
    public int getDateToInt(Date date, String pattern) {
        SimpleDateFormat formatter = new SimpleDateFormat(pattern);
        String timeString = formatter.format(date);

        return Integer.parseInt(timeString);
    }


    /**
     * Tests whether an "HH:mm" value lies in the half-open range [start, end) by string
     * comparison, which follows time order because both sides are zero-padded. With 09:00 to
     * 10:00, "09:00" and "09:30" are inside and "10:00" is not. When start is after end, as from
     * 23:00 to 01:00, no value can pass both tests, so the result is always false.
     */
    public boolean isReservedTimeValue(String timeValue) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");
        String start = dateFormat.format(getStart_at());
        String end = dateFormat.format(getEnd_at());
        return timeValue.compareTo(start) >= 0 && timeValue.compareTo(end) < 0;
    }

    /**
     * Builds a month, day and weekday label from start_at. DAY_OF_WEEK runs from 1 for Sunday to 7
     * for Saturday, so the index passed to SystemUtils.getStringAt runs from 0 to 6, with 0 for
     * Sunday.
     */
    public String getDateWeekString() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(getStart_at());
        int week = calendar.get(Calendar.DAY_OF_WEEK);
        return String.format("%s月%s日 周%s", (calendar.get(Calendar.MONTH) + 1), calendar.get(Calendar.DAY_OF_MONTH), SystemUtils.getStringAt(week - 1));
    }

    /**
     * Display style for each progress value: name is the shown label, bgRes a drawable and
     * colorRes a color resource.
     */
    public enum Progress {
        ended("已结束", R.drawable.bg_gray, R.color.progress_white),
        proceeding("进行中", R.drawable.border_bg_red, R.color.progress_red),
        upcoming("已预订", R.drawable.border_bg_blue, R.color.progress_blue);

        public int bgRes;
        public int colorRes;
        public String name;

        Progress(String name, int bgRes, int colorRes) {
            this.name = name;
            this.bgRes = bgRes;
            this.colorRes = colorRes;
        }
    }


}
