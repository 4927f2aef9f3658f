package io.talvilia.client.helper;

import java.util.Date;

/**
 * Formats a date with a pattern in the app's language (see DateUtils2.formatDate).
 */
public class DateHelper {
    /**
     * Delegates unchanged; the pattern follows DateUtils2.formatDate's rules.
     */
    public static String format(Date date, String pattern) {
        return DateUtils2.formatDate(date, pattern);
    }
}
