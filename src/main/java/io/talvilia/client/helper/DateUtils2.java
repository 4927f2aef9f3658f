/*
 * Static date and time helpers built on SimpleDateFormat, Calendar and Joda-Time. They format
 * dates with fixed or resource-supplied patterns and parse strings into Date, milliseconds or
 * DateTime. They also shift dates by months, round Joda times to half hours and turn elapsed time
 * into relative labels. Most methods build a new SimpleDateFormat on each call, while
 * getChineseDateFormat keeps one per thread. Labels and several patterns are string resources read
 * through CustomerApplication, and formatDate takes its locale choice from LanguageManager.
 */
package io.talvilia.client.helper;

import io.talvilia.client.R;
import io.talvilia.client.base.CustomerApplication;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.StringTokenizer;

public class DateUtils2 {

    /**
     * These suffixes are resolved once, when the class loads. The application must already serve
     * string resources the first time DateUtils2 is touched, and a later language switch does not
     * refresh them.
     */
    private static final String secondAgo = CustomerApplication.getString2(R.string.one_second_ago);
    private static final String minuteAgo = CustomerApplication.getString2(R.string.one_minute_ago);
    private static final String hourAgo = CustomerApplication.getString2(R.string.one_hour_ago);
    private static final String dayAgo = CustomerApplication.getString2(R.string.one_day_ago);
    private static final String monthAgo = CustomerApplication.getString2(R.string.one_month_ago);
    private static final String yearAgo = CustomerApplication.getString2(R.string.one_year_ago);

    /**
     * Uses the default locale and time zone, with a new formatter for each call.
     */
    public static String formatDateTime(Date date) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return dateFormat.format(date);
    }

    public static String formatDate(Date date, String pattern) {
        // Under the Chinese language setting the device default locale is used. Any other setting
        // forces English, so month and day names come out in English.
        if(LanguageManager.getInstance().getLanguage() == LanguageType.LANGUAGE_CN.code) {
            SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);
            return dateFormat.format(date);
        } else {
            SimpleDateFormat dateFormat = new SimpleDateFormat(pattern, Locale.ENGLISH);
            return dateFormat.format(date);
        }
    }

    /**
     * The multiplication happens on long, so second-based timestamps beyond the int range do not
     * overflow.
     */
    public static Date secondsToDate(long dateTimeInSeconds) {
        return new Date(dateTimeInSeconds * 1000);
    }

    // 将毫秒时长格式化为 时:分
    public static String formatTime(long msec) {
        String str = "";
        // Splits msec into whole days, then the hours, minutes, seconds and milliseconds of the
        // remainder. For example, 90,061,001 ms gives day 1, hour 1, min 1, s 1 and sss 1.
        long day = msec / (24 * 60 * 60 * 1000);
        long hour = (msec - day * 24 * 60 * 60 * 1000) / (60 * 60 * 1000);
        long min = (msec - day * 24 * 60 * 60 * 1000 - hour * 60 * 60 * 1000)
                / (60 * 1000);
        long s = (msec - day * 24 * 60 * 60 * 1000 - hour * 60 * 60 * 1000
                - min * 60 * 1000 - 0 * 1000)
                / 1000;
        long sss = (msec - day * 24 * 60 * 60 * 1000 - hour * 60 * 60 * 1000
                - min * 60 * 1000 - s * 1000);
        String days = day + "";
        if (day < 10) {
            days = "0" + days;
        }

        // Only hours and minutes reach the returned string, each padded to two digits. Because
        // whole days are removed first, hours stay in 0..23, so 90,061,001 ms returns "01:01".
        if (hour < 10) {
            str += "0" + hour + ":";
        } else {
            str += hour + ":";
        }
        if (min < 10) {
            str += "0" + min;
        } else {
            str += min;
        }
        String secs = s + "";
        if (s < 10) {
            secs = "0" + secs;
        }

        String ssss = sss + "";
        if (sss < 10) {
            ssss = "0" + ssss;
        }

        String sssss = ssss + "";
        if (sss < 100) {
            sssss = "0" + sssss;
        }

        return str;
    }

    /**
     * Returns only the hour and minute of the parsed time as milliseconds since midnight; seconds
     * are ignored. For example, "09:30" with "HH:mm" gives 9*3,600,000 + 30*60,000 = 34,200,000. A
     * parse failure also returns 0, which cannot be told apart from midnight.
     */
    public static long parseTime(String timeOfDayStr, String format) {
        try {
            SimpleDateFormat df = new SimpleDateFormat(format);
            Calendar cal = Calendar.getInstance();
            cal.setTime(df.parse(timeOfDayStr));
            return (cal.get(Calendar.HOUR_OF_DAY) * 3600
                    * 1000 + cal.get(
                    Calendar.MINUTE)
                    * 60
                    * 1000);
        } catch (ParseException e) {
        }

        return 0L;
    }

    /**
     * The resulting DateTime is in the default zone, and parse errors propagate as ParseException.
     */
    public static org.joda.time.DateTime parseToDateTime(String dateTimeStr, String format) throws ParseException {
        long millis = parseToMillis(dateTimeStr, format);
        return new org.joda.time.DateTime(millis);
    }

    public static long parseToMillis(String dateTimeStr, String format) throws ParseException {
        Date date = parseDate(dateTimeStr, format);

        // Parse failures surface as ParseException from parseDate rather than through the 0
        // result.
        return date == null ? 0L : toMillis(date);
    }

    public static Date parseDate(String dateTimeStr, String format) throws ParseException {
        // A new formatter is created on each call, so concurrent callers share no formatter state.
        // The default locale and time zone apply.
        SimpleDateFormat dateFormat = new SimpleDateFormat(format);

        return dateFormat.parse(dateTimeStr);
    }

    public static long toMillis(Date date) {
        return date.getTime();
    }

    public static Calendar toCalendar(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);

        return cal;
    }

    /**
     * Shifts by months first; Calendar.add clamps to the target month's length. The day is then
     * pinned: 31 or more selects the actual last day, so a date in January shifted by 1 with
     * dayOfMonth 31 lands on the last day of February. Smaller values are set as given, and
     * because Calendar is lenient by default, 30 in February rolls into March.
     */
    public static String formatMonthShifted(Date date, int months, int dayOfMonth,
                                            String pattern) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);

        Calendar calendar = toCalendar(date);
        calendar.add(Calendar.MONTH, months);
        if (dayOfMonth >= 31) {
            calendar.set(Calendar.DAY_OF_MONTH , calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        } else {
            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        }

        date = calendar.getTime();
        return simpleDateFormat.format(date);
    }

    /**
     * Picks a resource pattern by how close the two dates are: the same calendar day, the same
     * year, or different years. If either date is null, the result is an empty string.
     */
    public static String formatRange(Date from, Date to) {
        StringBuffer buffer = new StringBuffer();
        if (from != null && to != null) {

            if (isSamePeriod(from, to, "DAY")) {
                // 同一天
                buffer.append(formatWithPattern(from, CustomerApplication.getString2(R.string.MM_dd_HH_mm1)));
                buffer.append("");
                buffer.append(formatWithPattern(to, ""));
            } else if (isSamePeriod(from, to, "YEAR")) {
                // 同一年
                buffer.append(formatWithPattern(from, CustomerApplication.getString2(R.string.MM_dd)));
                buffer.append("");
                buffer.append(formatWithPattern(to, CustomerApplication.getString2(R.string.MM_dd)));
            } else {
                // 不是同一年
                buffer.append(formatWithPattern(from, CustomerApplication.getString2(R.string.yy_MM_dd)));
                buffer.append("");
                buffer.append(formatWithPattern(to, CustomerApplication.getString2(R.string.yy_MM_dd)));
            }
        }

        return buffer.toString();
    }

    public static String formatWithPattern(Date date, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        return format.format(date);
    }

    /**
     * Compares fields from coarse to fine. "YEAR" checks the year only, "MONTH" also checks the
     * month, and any other string, such as "DAY", also checks the day of month. Both calendars use
     * the default zone.
     */
    private static boolean isSamePeriod(Date from, Date to, String dateType) {
        boolean same = true;
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(from);
        Calendar toCalendar = Calendar.getInstance();
        toCalendar.setTime(to);

        same = same && calendar.get(Calendar.YEAR) == toCalendar.get(Calendar.YEAR);
        if (!dateType.equals("YEAR")) {
            same = same && calendar.get(Calendar.MONTH) == toCalendar.get(Calendar.MONTH);
            if (!dateType.equals("MONTH")) {
                same = same && calendar.get(Calendar.DAY_OF_MONTH) == toCalendar
                        .get(Calendar.DAY_OF_MONTH);
            }
        }

        return same;
    }

    /**
     * Formats both dates with one shared pattern and joins them with " - ". A null date throws.
     */
    public static String formatDateSpan(Date startDate, Date endDate) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("");
        String startDateStr = dateFormat.format(startDate);
        String endDateStr = dateFormat.format(endDate);

        return startDateStr + " - " + endDateStr;
    }

    /**
     * Calendar.MONTH is zero-based, hence the +1. The fifth day of the third month passes 3 and 5
     * to the placeholder resource.
     */
    public static String formatMonthDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        return String.format(CustomerApplication.getString2(R.string.placeholder_mm_dd), calendar.get(Calendar.MONTH) + 1, calendar
                .get(Calendar.DAY_OF_MONTH));
    }

    /**
     * The result is decided by equality of the two formatted strings, so it is only as precise as
     * the pattern.
     */
    public static boolean isToday(Date date) {
        Date tempDate = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat("");
        String todayStr = dateFormat.format(tempDate);
        String dateStr = dateFormat.format(date);

        return dateStr.equals(todayStr);
    }

    /**
     * Parses a yyyy-MM-dd string with the per-thread formatter and compares year and day-of-year
     * with the current time. An unparseable string throws ParseException.
     */
    public static boolean isTodayString(String date) throws ParseException {
        Calendar todayCal = Calendar.getInstance();
        todayCal.setTime(new Date(System.currentTimeMillis()));

        Calendar inputCal = Calendar.getInstance();
        inputCal.setTime(getChineseDateFormat().parse(date));

        return inputCal.get(Calendar.YEAR) == todayCal.get(Calendar.YEAR)
                && inputCal.get(Calendar.DAY_OF_YEAR) - todayCal.get(Calendar.DAY_OF_YEAR) == 0;
    }

    /**
     * initialValue gives each thread its own MM-dd formatter in the US locale on first get().
     */
    private static final ThreadLocal<SimpleDateFormat> threadDateFormat = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat("MM-dd", Locale.US);
        }
    };

    private static ThreadLocal<SimpleDateFormat> chineseDateFormat = new ThreadLocal<>();

    /**
     * Creates one yyyy-MM-dd formatter per thread on first use, so threads never share an
     * instance. Callers must not hand the returned formatter to another thread.
     */
    public static SimpleDateFormat getChineseDateFormat() {
        if (chineseDateFormat.get() == null) {
            chineseDateFormat.set(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA));
        }
        return chineseDateFormat.get();
    }

    /**
     * Hours 0 to 12 get the morning label and 13 to 23 the afternoon label, so noon counts as
     * morning.
     */
    public static String formatMorningAfternoon(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        SimpleDateFormat morningFormat = new SimpleDateFormat("", Locale
                .getDefault
                        ());
        SimpleDateFormat afternoonFormat = new SimpleDateFormat("", Locale
                .getDefault
                        ());
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        if (hour >= 0 && hour < 13) {
            return CustomerApplication.getString2(R.string.in_morning) + morningFormat.format(date);
        } else if (hour >= 13 && hour < 24) {
            return CustomerApplication.getString2(R.string.in_afternoon) + afternoonFormat.format(date);
        }
        return "";
    }

    /**
     * Subtracts the two normalized instants and truncates toward zero to whole 24-hour days. A
     * difference of 36 hours gives 1, and -36 hours gives -1.
     */
    public static int daysFromToday(Date someDay) throws ParseException {
        long todayMillis = normalizeDate(new Date(), "").getTime();
        long someDayMillis = normalizeDate(someDay, "").getTime();
        long millis = someDayMillis - todayMillis;
        int days = (int) (millis / (1000 * 60 * 60 * 24));
        return days;
    }

    /**
     * Formatting and then parsing with the same pattern drops every field the pattern does not
     * print. A parse failure throws ParseException.
     */
    public static Date normalizeDate(Date date, String pattern) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        String dateStr = format.format(date);
        Date normalDate = format.parse(dateStr);
        return normalDate;
    }


    // 向上取整到下一个半点，并去掉秒数
    public static org.joda.time.DateTime roundUpToHalfHour(org.joda.time.DateTime timeDate) {

        // The second and third colon-separated fields are read as minutes (j) and seconds (k).
        // Fewer than three fields throws IndexOutOfBoundsException, and non-numeric text throws
        // NumberFormatException.
        String timeDateString = timeDate.toString("");
        StringTokenizer st = new StringTokenizer(timeDateString, ":");
        List<String> ParsedList = new ArrayList<String>();
        while (st.hasMoreElements()) {
            ParsedList.add(st.nextToken());
        }
        int i = Integer.parseInt(ParsedList.get(0).toString());
        int j = Integer.parseInt(ParsedList.get(1).toString());
        int k = Integer.parseInt(ParsedList.get(2).toString());

        org.joda.time.DateTime joda = null;

        // Minutes under 30 move forward to :30; otherwise the time moves to the next full hour.
        // The seconds are then subtracted and milliseconds are kept, so 10:17:45 becomes 10:30:00
        // and 10:45:10 becomes 11:00:00. An exact :00 or :30 still moves forward 30 minutes.
        if (j < 30) {
            joda = timeDate.plusMinutes(30 - j).minusSeconds(k);

        } else {

            joda = timeDate.plusMinutes(60 - j).minusSeconds(k);

        }

        return joda;

    }

    // 向下取整到半点，并去掉秒数
    public static org.joda.time.DateTime roundDownToHalfHour(org.joda.time.DateTime timeDate) {

        String timeDateString = timeDate.toString("");
        StringTokenizer st = new StringTokenizer(timeDateString, ":");
        List<String> ParsedList = new ArrayList<String>();
        while (st.hasMoreElements()) {
            ParsedList.add(st.nextToken());
        }
        int i = Integer.parseInt(ParsedList.get(0).toString());
        int j = Integer.parseInt(ParsedList.get(1).toString());
        int k = Integer.parseInt(ParsedList.get(2).toString());

        org.joda.time.DateTime joda = null;

        // Minutes under 30 drop to :00; otherwise they drop to :30. So 10:17:45 becomes 10:00:00
        // and 10:45:10 becomes 10:30:00, while exact :00 or :30 times only lose their seconds.
        if (j < 30) {
            joda = timeDate.minusMinutes(j).minusSeconds(k);

        } else {

            joda = timeDate.minusMinutes(j - 30).minusSeconds(k);

        }

        return joda;

    }

    /**
     * Adds the months, then steps back one day. Starting from the first of a month with months =
     * 1, the result is the last day of that same month.
     */
    public static String formatMonthEndOffset(Date date, int months, String pattern) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.add(Calendar.MONTH, months);
        c.add(Calendar.DATE, -1);
        date = c.getTime();
        return simpleDateFormat.format(date);
    }

    /**
     * Returns a day of month in 1..31, or -1 for null.
     */
    public static int getIntValueOrMinusOne(org.joda.time.DateTime dateTime) {
        return dateTime != null ? dateTime.getDayOfMonth() : -1;
    }

    /**
     * Buckets elapsed time: under 1 minute in seconds, under 45 minutes in minutes, under 24 hours
     * in hours, under 48 hours the yesterday label, under 30 days in days, under 336 days in
     * 30-day months, and otherwise 365-day years. Each count is floored and lifted to at least 1,
     * so 50 minutes gives 1 plus the hour suffix. A future date gives a negative diff and shows as
     * 1 second.
     */
    public static String timeAgo(Date date) {
        long diff = new Date().getTime() - date.getTime();
        if (diff < 60 * 1000) {
            long seconds = toSeconds(diff);
            return (seconds > 0 ? seconds : 1) + secondAgo;
        } else if (diff < 45 * 60 * 1000) {
            long minutes = toMinutes(diff);
            return (minutes > 0 ? minutes : 1) + minuteAgo;
        } else if (diff < 24 * 60 * 60 * 1000) {
            long hours = toHours(diff);
            return (hours > 0 ? hours : 1) + hourAgo;
        } else if (diff < 48 * 60 * 60 * 1000) {
            return CustomerApplication.getString2(R.string.yesterday);
        } else if (diff < 30L * 24 * 60 * 60 * 1000) {
            long days = toDays(diff);
            return (days > 0 ? days : 1) + dayAgo;
        } else if (diff < 336L * 24 * 60 * 60 * 1000) {
            long months = toMonths(diff);
            return (months > 0 ? months : 1) + monthAgo;
        } else {
            long years = toYears(diff);
            return (years > 0 ? years : 1) + yearAgo;
        }
    }

    private static long toSeconds(long date) {
        return date / 1000L;
    }

    private static long toMinutes(long date) {
        return toSeconds(date) / 60L;
    }

    private static long toHours(long date) {
        return toMinutes(date) / 60L;
    }

    private static long toDays(long date) {
        return toHours(date) / 24L;
    }

    private static long toMonths(long date) {
        return toDays(date) / 30L;
    }

    private static long toYears(long date) {
        return toDays(date) / 365L;
    }
}
