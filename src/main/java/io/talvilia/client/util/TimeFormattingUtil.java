package io.talvilia.client.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

import io.talvilia.client.helper.Countdown;

/**
 * Time texts for orders, uploads and reports.
 */
public class TimeFormattingUtil {
    public static String DateToStr(Date date) {
        return TimeUtils.getStrDate(date, "yyyy-MM-dd HH:mm:ss");
    }

    public static Calendar dateAdd(Date date, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Negative days go back; month and year boundaries roll over.
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return calendar;
    }

    /** Seconds as mm:ss, e.g. 75 gives "01:15". */
    public static String formatTime2Str(long seconds) {
        // Minutes do not wrap into hours, so 3600 gives "60:00"; the input is expected to be
        // non-negative.
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /** A unique upload file name: the current time to the millisecond plus a random number. */
    public static String generateFileName() {
        // The random part is not padded, so names are 18 to 20 characters long.
        return new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US).format(new Date()) + new Random().nextInt(1000);
    }

    public static String getNowDatetime() {
        return DateToStr(new Date());
    }

    /** Seconds left to pay an order created at the given time. */
    public static int getOutTime(Date createdAt) {
        return Countdown.getSecondsRemaining(createdAt);
    }
}
