/*
 * Static wrappers that format a Date or epoch milliseconds with a pattern through TimeUtils, and
 * parse text back through DateUtils2.
 */
package io.talvilia.client.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import io.talvilia.client.helper.DateUtils2;

/**
 * Date and text conversions with a given pattern.
 */
public class DateUtils {
    public static String dateToString(Date date, String pattern) {
        return TimeUtils.getStrDate(date, pattern);
    }

    public static String longToString(long millis, String pattern) {
        // Epoch milliseconds are wrapped in a Date and formatted the same way as dateToString.
        return dateToString(new Date(millis), pattern);
    }

    public static Date stringToDate(String text, String pattern) throws ParseException {
        return DateUtils2.parseDate(text, pattern);
    }
}
