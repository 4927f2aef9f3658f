/*
 * Builds and updates the list of time slots shown for one day of meeting-room booking. initTime
 * produces morning/afternoon header entries plus one entry per step from opening to closing.
 * hasPassedTime disables slots earlier than the current time, hasPassedTime1 disables every entry,
 * and refreshTime marks slots covered by reservations as booked. Each method mutates the passed
 * list in place and returns it. Since hasPassedTime re-enables any slot not yet passed, it has to
 * run before refreshTime, or booked slots become selectable again.
 */
package io.talvilia.client.module.mettingRoom;

import android.text.TextUtils;

import io.talvilia.client.R;
import io.talvilia.client.base.CustomerApplication;
import io.talvilia.client.helper.DateUtils2;
import io.talvilia.client.model.ReservationModel;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class MeetingDetailsUtil {

    /**
     * Created on the first getInstance call and shared afterwards; the class keeps no other state.
     */
    private static MeetingDetailsUtil meetingDetailsUtil;

    private MeetingDetailsUtil() {

    }

    public static MeetingDetailsUtil getInstance() {
        if (null == meetingDetailsUtil) {
            meetingDetailsUtil = new MeetingDetailsUtil();
        }

        return meetingDetailsUtil;
    }

    /**
     * All times are in the same millisecond base as timeMS, and intervalTime must be positive, or
     * i never advances.
     */
    public List<TimeScreeningDemo> initTime(long openStartTime, long openEndType,
                                            long intervalTime, long amEndTime) {
        List<TimeScreeningDemo> screeningDemoList = new ArrayList<>();
        // With start 09:00, amEndTime 12:00, end 18:00 and a 30-minute step, this yields a morning
        // header, 09:00, 09:30, and so on, an afternoon header before 12:00, slots up to 18:00,
        // then a closing 18:30 slot.
        for (long i = openStartTime; i <= openEndType; i += intervalTime) {
            if (openStartTime < amEndTime) {
                if (i == openStartTime) {
                    TimeScreeningDemo demo = new TimeScreeningDemo();
                    demo.timeInterval = CustomerApplication.getString2(R.string.in_morning);
                    demo.isEnabled = true;
                    demo.time = DateUtils2.formatTime(openStartTime) + "~"
                            + DateUtils2.formatTime(amEndTime);
                    screeningDemoList.add(demo);
                } else if (i == amEndTime) {
                    TimeScreeningDemo demo = new TimeScreeningDemo();
                    demo.timeInterval = CustomerApplication.getString2(R.string.in_afternoon);
                    demo.isEnabled = true;
                    demo.time = DateUtils2.formatTime(amEndTime) + "~"
                            + DateUtils2.formatTime(openEndType);
                    screeningDemoList.add(demo);
                }
            } else {
                // When opening starts at or after amEndTime, the whole day gets one afternoon
                // header.
                if (openStartTime >= amEndTime) {
                    if (i == openStartTime) {
                        TimeScreeningDemo demo = new TimeScreeningDemo();
                        demo.timeInterval = CustomerApplication.getString2(R.string.in_afternoon);
                        demo.isEnabled = true;
                        demo.time = DateUtils2.formatTime(openStartTime) + "~"
                                + DateUtils2.formatTime(openEndType);
                        screeningDemoList.add(demo);
                    }
                }
            }

            // Slot entries leave timeInterval empty, which is how hasPassedTime tells them from
            // headers; headers keep timeMS at 0.
            TimeScreeningDemo demo = new TimeScreeningDemo();
            demo.timeMS = i;
            demo.time = DateUtils2.formatTime(demo.timeMS);
            demo.isEnabled = true;
            demo.isSelected = false;
            screeningDemoList.add(demo);

            // the closing slot one interval after the last opening time
            if (i == openEndType) {
                TimeScreeningDemo demo1 = new TimeScreeningDemo();
                // Advancing i here lets the loop's own increment carry it past openEndType, so the
                // loop ends; the closing slot is only added when openEndType lies exactly on a
                // step.
                i += intervalTime;
                demo1.timeMS = i;
                demo1.isEnabled = true;
                demo.isSelected = false;
                demo1.time = DateUtils2.formatTime(demo1.timeMS);
                screeningDemoList.add(demo1);
            }

        }

        return screeningDemoList;
    }

    public List<TimeScreeningDemo> hasPassedTime(List<TimeScreeningDemo> screeningDemoList) {
        if (null != screeningDemoList) {
            // The current time, after roundDownToHalfHour, is formatted to HH:mm and reparsed so
            // that only its time of day is compared with timeMS. If that value is 14:30, the 14:30
            // slot stays enabled and 14:00 is disabled.
            String str = DateUtils2.roundDownToHalfHour(new DateTime()).toString("HH:mm");
            long time = DateUtils2.parseTime(str, "HH:mm");
            for (int i = 0; i < screeningDemoList.size(); i++) {
                TimeScreeningDemo screeningDemo = screeningDemoList.get(i);
                // Header entries are always re-enabled.
                if (TextUtils.isEmpty(screeningDemo.timeInterval)) {
                    if (screeningDemo.timeMS < time) {
                        screeningDemoList.get(i).isEnabled = false;
                    } else {
                        screeningDemoList.get(i).isEnabled = true;
                    }
                } else {
                    screeningDemoList.get(i).isEnabled = true;
                }
            }
        }

        return screeningDemoList;
    }
    /**
     * Disables headers and slots alike; a null list is returned as null.
     */
    public List<TimeScreeningDemo> hasPassedTime1(List<TimeScreeningDemo> screeningDemoList) {
        if (null != screeningDemoList) {
            String str = DateUtils2.roundDownToHalfHour(new DateTime()).toString("HH:mm");
            long time = DateUtils2.parseTime(str, "HH:mm");
            for (int i = 0; i < screeningDemoList.size(); i++) {
                screeningDemoList.get(i).isEnabled = false;

            }
        }

        return screeningDemoList;
    }

    /**
     * Marks slots covered by each reservation for the day dd, written as yyyyMMdd, so ranges
     * crossing a month boundary are judged by their whole dates.
     */
    public List<TimeScreeningDemo> refreshTime(int dd, List<ReservationModel> obj, List<TimeScreeningDemo> list) {
        // Reservations are applied in order, so where two overlap, the later one's name stays on
        // the slot.
        for (ReservationModel data : obj) {
            // Dates are compared as yyyyMMdd integers, so 20240131 < 20240201 holds across months.
            if (dd < Integer.parseInt(DateUtils2.formatDate(data.getEnd_time(), "yyyyMMdd"))) {
                if (dd > Integer.parseInt(DateUtils2.formatDate(data.getStart_time(), "yyyyMMdd"))) {
                    // The reservation spans the whole of day dd, so every entry, headers included,
                    // is marked booked.
                    for (TimeScreeningDemo timeScreeningDemo : list) {
                        timeScreeningDemo.isEnabled = false;
                        timeScreeningDemo.isBooking = true;
                        timeScreeningDemo.name = data.name;
                    }
                } else {
                    // Reservation ends after dd: slots from its start time onward are booked.
                    long timeStart = DateUtils2.parseTime(DateUtils2.formatDate(data.getStart_time(), "HH:mm"), "HH:mm");
                    for (TimeScreeningDemo timeScreeningDemo : list) {
                        if (timeStart <= timeScreeningDemo.timeMS) {
                            timeScreeningDemo.isEnabled = false;
                            timeScreeningDemo.isBooking = true;
                            timeScreeningDemo.name = data.name;
                        }
                    }
                }
            } else {
                if (dd > Integer.parseInt(DateUtils2.formatDate(data.getStart_time(), "yyyyMMdd"))) {
                    // Reservation began before dd and ends on it: slots before its end time are
                    // booked, with the end time itself excluded.
                    long timeEnd = DateUtils2.parseTime(DateUtils2.formatDate(data.getEnd_time(), "HH:mm"), "HH:mm");
                    for (TimeScreeningDemo timeScreeningDemo : list) {
                        if (timeEnd > timeScreeningDemo.timeMS) {
                            timeScreeningDemo.isEnabled = false;
                            timeScreeningDemo.isBooking = true;
                            timeScreeningDemo.name = data.name;
                        }
                    }
                } else {
                    long timeStart = DateUtils2.parseTime(DateUtils2.formatDate(data.getStart_time(), "HH:mm"), "HH:mm");
                    long timeEnd = DateUtils2.parseTime(DateUtils2.formatDate(data.getEnd_time(), "HH:mm"), "HH:mm");
                    for (TimeScreeningDemo timeScreeningDemo : list) {
                        // Same-day case: for 10:00–11:30, the 10:00, 10:30 and 11:00 slots are
                        // booked and 11:30 stays free.
                        if (timeStart <= timeScreeningDemo.timeMS && timeEnd > timeScreeningDemo.timeMS) {
                            timeScreeningDemo.isEnabled = false;
                            timeScreeningDemo.isBooking = true;
                            timeScreeningDemo.name = data.name;
                        }
                    }
                }
            }
        }
        return list;
    }

}
