/*
 * Holds one invoice as sent by the server, with its line items, activity, location and customer,
 * plus helpers that turn raw values into display text. The long timestamps become Date through
 * DateUtils2.secondsToDate. due_date is already a Date and feeds both the expiry check and the
 * year-month label. Status pairs each invoice state with string, drawable and color resources.
 * LineItemModel formats its own time slot and day labels from its start and end values.
 */
package io.talvilia.client.model;

import io.talvilia.client.R;
import io.talvilia.client.helper.DateUtils2;
import io.talvilia.client.helper.SystemUtils;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class InvoiceModel extends BaseModel {
    public long start_at;
    public boolean given_invoice;
    public double original_amount;
    public List<String> images;
    public String invoice_type;
    public String serial_number;
    public String note;
    public String sending_status;
    public long end_at;
    public Status status;
    public List<LineItemModel> line_items;
    public double coupon_amount;
    public Object last_reminder;
    public List<?> reminded_dates;
    public List<?> payments;
    public String pay_url;
    public long created_at;
    public float total_credits;
    /**
     * Unlike the long timestamps, due_date is already a Date, and isExpiry and getMonthSection
     * read it directly.
     */
    public Date due_date;
    public int organization_id;
    public int space_id;
    public String payment_type;
    public boolean can_be_cancelled;
    public int location_id;
    public float total_amount;
    public OrganizationModel sales_customer;
    public String description;
    public String invoice_schedule;
    public ActivityModel activity;
    public float paid_amount;
    public Object last_paid_at;
    public List<SalesAreaModel> sales_area;
    public LocationModel location;
    public String title;
    public String resource_type;
    public float paid_basic_points;
    public float paid_gift_points;
    public float total_points;

    /**
     * Each of these getters hands the stored long to DateUtils2.secondsToDate, so the conversion
     * rule lives in one place.
     */
    public Date getCreated_at() {
        return DateUtils2.secondsToDate(created_at);
    }

    public Date getEnd_at() {
        return DateUtils2.secondsToDate(end_at);
    }

    public Date getStart_at() {
        return DateUtils2.secondsToDate(start_at);
    }

    /**
     * There is no clamping: with total_amount 100 and paid_amount 30 the result is 70, and an
     * overpayment yields a negative number.
     */
    public float getUnpaidAmount() {
        return total_amount - paid_amount;
    }

    public static final String invoice_type_out_time = "reservation";//预定的账单

    /**
     * Takes the calendar day of due_date, appends 23:59:59, reads that as Asia/Shanghai time, and
     * returns true while that instant is still later than now. A null due_date gives the text
     * "null 23:59:59", which fails to parse; the exception is caught and false is returned.
     */
    public boolean isExpiry() {
        boolean expiry = false;
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        sdf1.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        try {
            // 只取截止日期的日期部分，再拼上当天最后一秒
            String dueDay = due_date != null ? new SimpleDateFormat("yyyy-MM-dd").format(due_date) : null;
            expiry = sdf1.parse(dueDay + " 23:59:59").compareTo(new Date(System.currentTimeMillis())) > 0 ? true : false;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return expiry;
    }

    /**
     * 获取账单所属年月，如 2016年03月
     */
    public String getMonthSection() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // Formats in the default time zone with no null check, so due_date must be set before
        // calling.
        return new SimpleDateFormat("yyyy年MM月").format(due_date);
    }

    /**
     * Each constant stores resource ids rather than resolved text, so the label is resolved only
     * where it is displayed.
     */
    public static enum Status implements Serializable {
        unpaid(R.string.not_pay_str, R.drawable.orange_round, R.color.text_color_orange_ff),
        paid(R.string.have_to_pay, R.drawable.green_round, R.color.main_green),
        partially_paid(R.string.partially_paid, R.drawable.blue_47_round, R.color.text_color_blue_47),
        overdue(R.string.overdue, R.drawable.red_ff57_round, R.color.radioButtonChecked_ff57),
        refunding(R.string.to_refund, R.drawable.orange_ff_round, R.color.integral_text_color_ff),
        cancelled(R.string.has_been_cancle, R.drawable.gray_round, R.color.color_black_999999);

        /**
         * This int field is separate from Enum.name(), which still returns the constant's
         * identifier, such as partially_paid.
         */
        public int name;
        public int  bgRes;
        public int  textColor;

        private Status(int name, int bgRes, int textColor) {
            this.name = name;
            this.bgRes = bgRes;
            this.textColor = textColor;
        }
    }

    public static class LineItemModel extends BaseModel {
        public double total_credits;
        public double total_points;
        public String resource_type;
        public long start_at;
        public float units;
        public float unit_price;
        public String description;
        public float total_amount;
        public long end_at;
        public String units_name;
        public String image;
        public ReservationModel resource;
        public String product_name;
        public String  resource_id;
        public int sales_subscription_id;
        public Object sales_subscription_serial;
        public Object end_date;
        public Object start_date;
        public Object created_by;
        public Date getEnd_at() {
            return DateUtils2.secondsToDate(end_at);
        }

        public Date getStart_at() {
            return DateUtils2.secondsToDate(start_at);
        }

        /**
         * 获取时间段
         */
        public String getTimeSlot() {
            // Both ends are formatted as HH:mm in the default time zone, giving text like "09:00 -
            // 10:30" with the date dropped.
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
            return sdf.format(getStart_at()) + " - " + sdf.format(getEnd_at());
        }

        /**
         * 获取日期 x月x日
         */
        public String getDateString() {
            // Calendar.MONTH counts from 0, hence the + 1; a start in March on day 5 gives "3月5日 "
            // with a trailing space.
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(getStart_at());
            int weekDay = calendar.get(Calendar.DAY_OF_WEEK);
            return String.format("%s月%s日 ", calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
        }

        /**
         * 获取日期+星期
         */
        public String getDateWeekString() {
            // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so weekDay - 1 passes an index
            // from 0 to 6 to SystemUtils.getStringAt; a Sunday start uses index 0.
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(getStart_at());
            int weekDay = calendar.get(Calendar.DAY_OF_WEEK);
            return String.format("%s月%s日 周%s", calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH), SystemUtils.getStringAt(weekDay - 1));
        }
    }

    public static class ActivityModel extends BaseModel {
        public int activity_id;
        public int order_id;
        public int  duration;
        public boolean is_commented;
    }
    public static class LocationModel extends BaseModel{
        public String telephone;
        public String physical_address;
        public String name;
    }

}
