/*
 * Turns timestamps, Date objects and clock readings into display strings for the client:
 * minute'second countdowns, "today or another day" labels, half-hour-rounded times, day-range
 * strings and "n units ago" phrases. Methods that take a timestamp string parse it as a long,
 * build a Date and hand it to a Date overload, which compares calendar days before choosing a
 * pattern. Many labels and patterns come from app string resources through
 * CustomerApplication.getString2, and the ago-phrase constants are read once when the class is
 * first initialized. Two ThreadLocal SimpleDateFormat instances are shared by toDate, toDate2 and
 * isToday(String).
 */
package io.talvilia.client.util;

import android.text.TextUtils;
import android.text.format.Time;

import io.talvilia.client.R;
import io.talvilia.client.base.CustomerApplication;
import io.talvilia.client.helper.ResourceUtil;
import io.talvilia.client.helper.SystemUtils;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

public class TimeUtils {

    // 以下是时间格式
    public static final String Hm = "HHmm";
    public static final String MD = "MMdd";
    /**
     * Compact date-time pattern used by getNow, with the date and time blocks separated by a
     * single space.
     */
    public static final String PATTERN_NO_SEP = "yyyyMMdd HHmmss";
    public static final String YMD = "yyyyMMdd";
    public static String getNow() {
        // A new formatter is built on each call, so it uses the default locale and time zone in
        // effect at that moment.
        SimpleDateFormat sdf = new SimpleDateFormat(PATTERN_NO_SEP);
        return sdf.format(new Date());
    }

    /**
     * 秒数转换成 分'秒 格式
     */
    public static String getMS(int m_s) {
        // Integer division splits the total seconds, e.g. 125 gives 2 minutes and 5 seconds,
        // returned as "2'05".
        int minutes = m_s / 60;
        int seconds = m_s % 60;

        // Only a zero minute count is padded to "00"; counts from 1 to 9 stay one digit, so 65
        // seconds gives "1'05".
        String minuteStr = minutes == 0 ? "00" : minutes + "";

        String secondsStr = "";
        if (seconds >= 10)
            secondsStr = seconds + "";
        else
            secondsStr = "0" + seconds;

        return minuteStr  + "'" + secondsStr;
    }

    /**
     * 十分之一秒数转换成 分'秒'十分之一秒 格式
     */
    public static String getMMS(int m_s_t) {
        // The input counts tenths of a second: 754 gives 754/600 = 1 minute, 754/10 % 60 = 15
        // seconds and 754 % 10 = 4 tenths, returned as "1'15'4".
        int minutes = m_s_t / 600;
        int seconds = m_s_t / 10 % 60;
        // Despite its name, this holds a single tenths digit from 0 to 9, not milliseconds.
        int milliSecond = m_s_t % 10;

        String minuteStr = minutes == 0 ? "00" : minutes + "";

        String secondsStr = "";
        if (seconds >= 10)
            secondsStr = seconds + "";
        else
            secondsStr = "0" + seconds;

        return minuteStr + "'" + secondsStr + "'" + milliSecond;
    }

    /**
     * 将long型时间戳字符串转换成时间
     */
    public static String getFormatDate(String startDate) {
        String time = "";
        try {
            // A null or non-numeric string makes Long.valueOf throw; the empty catch then leaves
            // the result as "".
            Long timestamp = Long.valueOf(startDate);
            time = getFormatDate(new Date(timestamp));
        } catch (Exception e) {
        }
        return time;
    }

    /**
     * Same parsing as getFormatDate(String), but other days come back as yyyy.MM.dd instead of
     * MM-dd HH:mm.
     */
    public static String getFavouriteDate(String startDate) {
        String time = "";
        try {
            Long timestamp = Long.valueOf(startDate);
            time = getFavouriteDate(new Date(timestamp));
        } catch (Exception e) {

        }
        return time;
    }

    /**
     * 将Date转化为想要的格式
     */
    private static String getFavouriteDate(Date startDate) {

        String time = "";

        // Both dates are reduced to yyyy-MM-dd text and parsed back with the same pattern, so the
        // time of day is dropped and compareTo below sees only the calendar day.
        String todayDateStr = DateUtils.dateToString(new Date(), "yyyy-MM-dd");
        String strTime = DateUtils.dateToString(startDate, "yyyy-MM-dd");

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        try {
            Date todayDate = sdf.parse(todayDateStr);
            Date now = sdf.parse(strTime);


            int result = todayDate.compareTo(now);
            // Any other day, past or future, gets the full year.month.day form; only the current
            // day is shown as HH:mm, e.g. "10:58".
            if (result != 0) {
                //年月日
                time = getFavouriteMMdd(startDate);

            } else {//当天日期，几点几分
                time = getFavouriteHHMMForDate(startDate);
            }

        } catch (ParseException e) {
            // If either day string fails to parse, the stack trace is printed and "" is returned.
            e.printStackTrace();
        }

        return time;
    }

    public static String getFavouriteMMdd(Date startDate) {
        String strDate = getStrDate(startDate, "yyyy.MM.dd");
        return strDate;
    }

    public static String getFavouriteHHMMForDate(Date startDate) {

        String strDate = getStrDate(startDate, "HH:mm");
        return strDate; //10:58
    }

    /**
     * 将Date转化为想要的格式
     */
    public static String getFormatDate(Date startDate) {

        String time = "";

        // Same day test as getFavouriteDate: the dates are cut to yyyy-MM-dd and parsed back, so
        // only the calendar day takes part in compareTo.
        String todayDateStr = DateUtils.dateToString(new Date(), "yyyy-MM-dd");
        String strTime = DateUtils.dateToString(startDate, "yyyy-MM-dd");

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        try {

            Date todayDate = sdf.parse(todayDateStr);
            Date now = sdf.parse(strTime);


            int result = todayDate.compareTo(now);
            // Other days are shown as MM-dd HH:mm; the current day uses the pattern from the
            // today_hh_mm resource.
            if (result != 0) {
                //几月几日
                time = formatMMdd(startDate);

            } else {//当天日期，几点几分
                time = formatHHMMForDate(startDate);
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }

        return time;
    }


    // date 转换为指定模板的字符串
    public static String getStrDate(java.util.Date date, String pattern) {
        // A new SimpleDateFormat is built per call with the default locale, so the pattern may
        // change from call to call and no formatter is shared between threads.
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        return sdf.format(date);
    }

    /**
     * eg:01-30 10:58
     */
    public static String formatMMdd(Date startDate) {
        String strDate = getStrDate(startDate, "MM-dd HH:mm");
        return strDate;
    }

    /**
     * 将long型时间戳字符串按 mm_dd 格式转换
     */
    public static String formatChatMMdd(String startDate) {
        String strDate = "";
        try {
            Long timestamp = Long.valueOf(startDate);
            // The output pattern comes from the mm_dd string resource, so its shape depends on the
            // active resources; a parse failure is printed and yields "".
            strDate = getStrDate(new Date(timestamp), CustomerApplication.getString2(R.string.mm_dd));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strDate;
    }

    /**
     * 按 today_hh_mm 格式输出当天时间
     */
    public static String formatHHMMForDate(Date startDate) {
        // The pattern is read from the today_hh_mm resource on every call rather than cached.
        String strDate = getStrDate(startDate, CustomerApplication.getString2(R.string.today_hh_mm));
        return strDate;
    }

    public static String getTimeDifference(long queryDate) throws ParseException {
        // Only formats the millisecond value as yyyy-MM-dd HH:mm through DateUtils.longToString;
        // no difference between two times is computed here.
        String strDate = DateUtils.longToString(queryDate, "yyyy-MM-dd HH:mm");
        return strDate;
    }

    public static String getTimeToday(long queryDate) throws ParseException {
        String strDate = DateUtils.longToString(queryDate, "HH:mm");
        return strDate;
    }

    /**
     * 按 Calendar 字段返回当前时间的对应值（月份从1开始），不支持的字段返回0
     */
    public static int getJsonParseShiJian(int where) {
        // The where codes match the Calendar field constants YEAR = 1, MONTH = 2, DAY_OF_MONTH =
        // 5, DAY_OF_WEEK = 7, HOUR_OF_DAY = 11 and MINUTE = 12, so callers can pass those
        // constants directly.
        Calendar c = Calendar.getInstance();

        int year = c.get(Calendar.YEAR); // 年
        int month = c.get(Calendar.MONTH) + 1;// 月，因为Calendar里的月是从0开始，所以要加1
        int date_month = c.get(Calendar.DAY_OF_MONTH); // 日
        // Calendar numbers weekdays from 1 for Sunday to 7 for Saturday, and that value is
        // returned unchanged.
        int week = c.get(Calendar.DAY_OF_WEEK); // 星期
        int hour_day = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);

        switch (where) {
            case 2:// 月
                return month;
            case 1:// 年1
                return year;
            case 5:// 日
                return date_month;
            case 7:// 星期
                return week;
            case 11:// 小时24小时
                return hour_day;
            case 12:// 分钟
                return minute;
        }
        return 0;
    }

    // 获得系统时间
    public static String getNowTime() {
        String nowTime = null;
        Time time = new Time();
        // Time.month is zero-based, which is why month + 1 is padded below.
        time.setToNow(); // 取得系统时间。
        int year = time.year;
        int month = time.month;
        int date = time.monthDay;
        int hour = time.hour; // 0-23
        int minute = time.minute;

        // thanTen pads single-digit months and days, e.g. month index 2 gives "03"; the fixed
        // "23:59" marks the last minute of the current day.
        nowTime = thanTen(year) + "-" + thanTen(month + 1) + "-"
                + thanTen(date) + " " + "23:59";
        return nowTime;
    }

    // 按给定年月日拼接时间
    public static String getNowTime(int year, int month, int day) {
        String nowTime = null;
        // No padding here: month 3 and day 5 appear as "-3-5", so the output can differ in length
        // from the no-argument getNowTime.
        nowTime = year + "-" + month + "-" + day + " 23:59";
        return nowTime;
    }

    public static boolean isToday(String sdate) {
        // The string must match yyyy-MM-dd HH:mm; anything that fails to parse gives null and
        // therefore false.
        Date time = toDate(sdate);
        Date today = new Date();
        if (time != null) {
            // Both dates are formatted to yyyy-MM-dd text, so the check matches on calendar day in
            // the default time zone and ignores the hour.
            String nowDate = dateFormater2.get().format(today);
            String timeDate = dateFormater2.get().format(time);
            if (nowDate.equals(timeDate)) {
                return true;
            }
        }
        return false;
    }

    public static Boolean sameDate(Date d1, Date d2) {
        // Joda LocalDate keeps only year, month and day in the default zone, so two instants on
        // the same calendar day compare equal.
        return (new LocalDate(new DateTime(d1))).equals(new LocalDate(new DateTime(d2)));
    }

    /**
     * SimpleDateFormat is not thread-safe, so each thread gets its own instance here, which is
     * reused across calls on that thread.
     */
    private static final ThreadLocal<SimpleDateFormat> dateFormater = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm");
        }
    };

    /**
     * Date-only counterpart used by isToday(String) and toDate2.
     */
    private static final ThreadLocal<SimpleDateFormat> dateFormater2 = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd");
        }
    };

    public static Date toDate(String sdate) {
        try {
            // Returns null instead of throwing when the text does not match yyyy-MM-dd HH:mm.
            return dateFormater.get().parse(sdate);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * 处理日期的格式
     * 2016-08-22T17:02:31.814+08:00  转化为：2016-08-22 17:02:31
     */
    public static String dealDateFormat(String sdate) {

        String IsMillisecondStatus = "SSS";
        String ZoneValue = "Z";
        try {
            // Expects ISO-like input with exactly three millisecond digits and a zone offset after
            // them, as in the example above.
            SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd" + "'T'" + "HH:mm:ss." +
                    IsMillisecondStatus + ZoneValue);
            Date date = sdf1.parse(sdate);
            // The parsed Date is turned into its toString text and parsed again with a fixed
            // UK-locale pattern, so English day and month names are expected regardless of the
            // device locale.
            SimpleDateFormat sdf = new SimpleDateFormat("EEE MMM dd HH:mm:ss Z yyyy", Locale.UK);
            Date date1 = sdf.parse(date.toString());
            SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

            // The output is printed in the default time zone without the offset or milliseconds;
            // any ParseException along the way leads to "".
            return  sdf2.format(date1);
        } catch (ParseException e) {

        }

        return "";
    }

    public static Date toDate2(String sdate) {
        try {
            // Returns null rather than throwing when the text does not match yyyy-MM-dd.
            return dateFormater2.get().parse(sdate);
        } catch (ParseException e) {
            return null;
        }
    }

    public static String thanTen(int val) {
        // Pads only values below 10, e.g. 7 gives "07" and 12 gives "12"; a four-digit year passes
        // through unchanged.
        return val < 10 ? "0" + val : "" + val;
    }

    // 获得系统时间
    public static String getNowTime1() {
        String nowTime = null;
        // Today's date as yyyy-MM-dd in the default zone.
        Date date = Calendar.getInstance().getTime();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        nowTime = sdf.format(date);
        return nowTime;
    }

    // 获得系统时间
    public static String getNowTime4() {
        // Rounds the current time to a whole or half hour: minutes 1 to 29 give the same hour with
        // ":00", exactly 30 gives ":30", and 31 to 59 move to the next hour with ":00", e.g. 14:45
        // gives "15:00".
        int jea = getJsonParseShiJian(11);
        int jea_fen = getJsonParseShiJian(12);

        int jea2 = jea;
        String jea_fen2 = "";
        if (jea_fen > 0 && jea_fen < 30) {
            jea_fen2 = "00";
        } else if (jea_fen == 30) {
            jea_fen2 = "30";
        } else if (jea_fen >= 30) {
            jea_fen2 = "00";
            jea2 += 1;
        }
        String jea3 = "";
        // The hour is not padded, so 9:10 gives "9:00".
        jea3 = jea2 + ":" + jea_fen2;

        return jea3;
    }

    public static String getNowTime2() {
        // Unlike the other variants, this reads the clock once and floors to the half hour:
        // minutes 0 to 29 give ":00" and 30 to 59 give ":30", e.g. 9:47 gives "9:30".
        long last = System.currentTimeMillis();
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(last);
        int jea = c.get(Calendar.HOUR_OF_DAY);//小时
        int jea_fen = c.get(Calendar.MINUTE);//分
        String jea_fen2 = "00";
        if (jea_fen > 0 && jea_fen < 30) {
            jea_fen2 = "00";
        } else if (jea_fen >= 30 && jea_fen < 60) {
            jea_fen2 = "30";
        }
        String jea3 = "";
        jea3 = jea + ":" + jea_fen2;
        return jea3;
    }

    public static String getNowTime3() {
        // Same rounding as getNowTime4: 1 to 29 minutes stay in the hour at ":00", 30 keeps ":30",
        // and later minutes move to the next hour.
        int jea = getJsonParseShiJian(11);
        int jea_fen = getJsonParseShiJian(12);

        int jea2 = jea;
        String jea_fen2 = "";
        if (jea_fen > 0 && jea_fen < 30) {
            jea_fen2 = "00";
        } else if (jea_fen == 30) {
            jea_fen2 = "30";
        } else if (jea_fen >= 30) {
            jea_fen2 = "00";
            jea2 += 1;
        }
        String jea3 = "";
        jea3 = jea2 + ":" + jea_fen2;

        return jea3;
    }

    // 获得系统时间
    public static String getNowTimeFilling() {
        // Rounds up to the next half-hour mark: minutes 1 to 29 give ":30" in the same hour, and
        // 30 to 59 give ":00" in the next hour, e.g. 8:10 gives "08:30" and 8:40 gives "09:00".
        int jea = getJsonParseShiJian(11);
        int jea_fen = getJsonParseShiJian(12);
        int jea2 = jea;
        String jea_fen2 = "";
        if (jea_fen > 0 && jea_fen < 30) {
            jea_fen2 = "30";
        } else if (jea_fen >= 30) {
            jea_fen2 = "00";
            jea2 += 1;
        }
        String jea3 = "";
        // DecimalFormat("00") pads the hour to two digits, unlike the other rounding variants.
        jea3 = new DecimalFormat("00").format(jea2) + ":" + jea_fen2;
        return jea3;
    }

    // 获得系统时间
    public static String getNowTimeAfter() {
        String nowTime = null;
        Calendar cd = Calendar.getInstance();
        int hour = cd.get(Calendar.HOUR_OF_DAY);
        // Calendar is lenient by default, so setting hour 24 rolls over to the next day; the
        // current minutes are kept, e.g. 23:15 gives "00:15".
        cd.set(Calendar.HOUR_OF_DAY, hour + 1);

        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        nowTime = sdf.format(cd.getTime());
        return nowTime;
    }

    // 获得系统时间
    public static String getNowTimeAfter1() {
        int jea = getJsonParseShiJian(11);
        int jea_fen = getJsonParseShiJian(12);

        // Starts one hour ahead and then applies the getNowTime3 rounding, e.g. 14:10 gives
        // "15:00", 14:30 gives "15:30" and 14:45 gives "16:00".
        int jea2 = jea + 1;
        String jea_fen2 = "";
        if (jea_fen > 0 && jea_fen < 30) {
            jea_fen2 = "00";
        } else if (jea_fen == 30) {
            jea_fen2 = "30";
        } else if (jea_fen >= 30) {
            jea_fen2 = "00";
            jea2 += 1;
        }
        String jea3 = "";
        jea3 = jea2 + ":" + jea_fen2;

        return jea3;
    }

    // 获得系统时间
    public static String getInitTime() {
        String nowTime = null;
        Time time = new Time();
        time.setToNow(); // 取得系统时间。
        int year = time.year;
        int month = time.month;
        int date = time.monthDay;
        int hour = time.hour; // 0-23
        int minute = time.minute;

        // Same padded date as getNowTime, but with the fixed "0:0" start-of-day suffix instead of
        // "23:59".
        nowTime = thanTen(year) + "-" + thanTen(month + 1) + "-"
                + thanTen(date) + " " + "0:0";
        return nowTime;
    }

    public static String getInitTime(int year, int month, int day) {
        String nowTime = null;
        // No padding, so month 3 and day 5 give "-3-5 0:0".
        nowTime = year + "-" + month + "-" + day + " " + "0:0";
        return nowTime;
    }

    // 获取一个月前的时间
    public static String getMonthAgoTime() {
        String monthAgoTime = "";
        Calendar calendar = Calendar.getInstance();
        /**
         * 过去一月
         */
        String dateOne[] = new String[30];
        long lastOneTime = calendar.getTimeInMillis();

        // Each pass records the current day and then steps the calendar back one day, so entry 0
        // is today and entry 29 is 29 days before today.
        for (int i = 0; i < 30; i++) {
            // The pattern ends in a space, which separates the date from the "00:00" appended
            // after the loop.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd ");
            dateOne[i] = sdf.format(new Date(lastOneTime));
            calendar.add(Calendar.DATE, -1);
            lastOneTime = calendar.getTimeInMillis();
            if (i == 0) {
                monthAgoTime = dateOne[i];
            }
            // The last entry wins, so the result is midnight of the day 29 days before today.
            if (i == dateOne.length - 1) {
                monthAgoTime = dateOne[i];
            }
        }
        StringBuilder sb = new StringBuilder();
        sb.append(monthAgoTime);
        sb.append("00:00");
        return sb.toString();
    }

    // 获得两个时间的间隔
    public static String getTimeDifferenceHour(String startTime, String endTime) {
        String result = "";
        // Both times are parsed as HH:mm on the same base day, so only the clock difference counts
        // and crossing midnight is not handled.
        SimpleDateFormat df = new SimpleDateFormat("HH:mm");
        try {
            Date d1 = df.parse(startTime);
            Date d2 = df.parse(endTime);
            long diff = d2.getTime() - d1.getTime();// 这样得到的差值是毫秒级别

            // Milliseconds are converted to fractional hours, e.g. "09:00" to "10:30" gives
            // 5400000 ms and "1.5"; an end before the start gives a negative value, and a parse
            // failure gives "".
            float ff = Float.parseFloat(Long.toString(diff)) / 3600000F;
            result = Float.toString(ff);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return result;
    }

    // 根据日期返回月日
    public static String getDateWeekString1(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        int w = cal.get(Calendar.DAY_OF_WEEK);
        // Month is made one-based before it is passed with the day of month into the smm_sdd
        // resource format.
        return String.format(CustomerApplication.getString2(R.string.smm_sdd), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DAY_OF_MONTH));
    }

    // 根据日期返回星期
    public static String getDateWeekString(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // Subtracting 1 turns Calendar's Sunday = 1 to Saturday = 7 into an index from 0 for
        // Sunday to 6 for Saturday for SystemUtils.getStringAt.
        int w = cal.get(Calendar.DAY_OF_WEEK) - 1;
        return String.format(CustomerApplication.getString2(R.string.smm_sdd_weeks), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DAY_OF_MONTH), SystemUtils.getStringAt(w));
    }

    public static String getDateWeekString2(Date date) {
        String monCh = "";
        String weekDayNames = "";
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);

        // Same zero-based weekday index, 0 for Sunday to 6 for Saturday, mapped to a weekday name
        // from resources.
        int week = cal.get(Calendar.DAY_OF_WEEK) - 1;
        switch (week) {
            case 0:
                weekDayNames = CustomerApplication.getString2(R.string.sunday);
                break;
            case 1:
                weekDayNames = CustomerApplication.getString2(R.string.monday);
                break;
            case 2:
                weekDayNames = CustomerApplication.getString2(R.string.tuesday);
                break;
            case 3:
                weekDayNames = CustomerApplication.getString2(R.string.wednesday);
                break;
            case 4:
                weekDayNames = CustomerApplication.getString2(R.string.thursday);
                break;
            case 5:
                weekDayNames = CustomerApplication.getString2(R.string.friday);
                break;
            case 6:
                weekDayNames = CustomerApplication.getString2(R.string.saturday);
                break;
        }
        // Calendar months are zero-based, so the +1 makes the cases 1 to 12 line up with January
        // to December.
        int mon = cal.get(Calendar.MONTH) + 1;
        switch (mon) {
            case 1:
                monCh = CustomerApplication.getString2(R.string.january);
                break;
            case 2:
                monCh = CustomerApplication.getString2(R.string.february);
                break;
            case 3:
                monCh = CustomerApplication.getString2(R.string.march);
                break;
            case 4:
                monCh = CustomerApplication.getString2(R.string.april);
                break;
            case 5:
                monCh = CustomerApplication.getString2(R.string.may);
                break;
            case 6:
                monCh = CustomerApplication.getString2(R.string.june);
                break;
            case 7:
                monCh = CustomerApplication.getString2(R.string.july);
                break;
            case 8:
                monCh = CustomerApplication.getString2(R.string.august);
                break;
            case 9:
                monCh = CustomerApplication.getString2(R.string.september);
                break;
            case 10:
                monCh = CustomerApplication.getString2(R.string.october);
                break;
            case 11:
                monCh = CustomerApplication.getString2(R.string.november);
                break;
            case 12:
                monCh = CustomerApplication.getString2(R.string.december);
                break;
        }

        // The smm_sdd_weeks1 resource receives year, month name, day of month and weekday name, in
        // that order.
        return String.format(CustomerApplication.getString2(R.string.smm_sdd_weeks1), cal.get(Calendar.YEAR), monCh, cal.get(Calendar.DATE), weekDayNames);
    }

    // 根据日期返回星期
    public static String getWeekString(Date date) {
        // A null date returns null rather than an empty string.
        if (date == null)
            return null;

        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        int dayW = cal.get(Calendar.DAY_OF_WEEK) - 1;

        String weeks = String.format(CustomerApplication.getString2(R.string.weeks), SystemUtils.getStringAt(dayW));

        return weeks;
    }


    public static String getPlayCountdownTime(String countdownSec, int playDuration) {
        String countdownTime = "";
        // An empty value or the literal text "null" shows a zeroed countdown.
        if (TextUtils.isEmpty(countdownSec) || countdownSec.equals("null")) {
            countdownTime = "00'00";
        } else {
            int endTime = ResourceUtil.parseIntSafely(countdownSec);
            // Values above 1000 are treated as milliseconds and the difference is divided by 1000;
            // smaller values are treated as seconds and only playDuration is divided, e.g. "90000"
            // or "90" with playDuration 30000 both give 60 seconds, "1'00".
            if (endTime > 1000) {
                countdownTime = TimeUtils.getMS((endTime - playDuration) / 1000);
            } else {
                countdownTime = TimeUtils.getMS(endTime - playDuration / 1000);
            }
        }
        return countdownTime;
    }

    /**
     * Durations in milliseconds, used as band limits in format and in formatDateTime.
     */
    private static final long ONE_MINUTE = 1000L * 60;
    private static final long ONE_HOUR = ONE_MINUTE * 60;
    private static final long ONE_DAY = ONE_HOUR * 24;
    private static final long ONE_WEEK = ONE_DAY * 7;

    /**
     * These phrases are read from resources once, when the class is first initialized, and are not
     * re-read later.
     */
    private static final String ONE_SECOND_AGO = CustomerApplication.getString2(R.string.one_second_ago);
    private static final String ONE_MINUTE_AGO = CustomerApplication.getString2(R.string.one_minute_ago);
    private static final String ONE_HOUR_AGO = CustomerApplication.getString2(R.string.one_hour_ago);
    private static final String ONE_DAY_AGO = CustomerApplication.getString2(R.string.one_day_ago);
    private static final String ONE_MONTH_AGO = CustomerApplication.getString2(R.string.one_month_ago);
    private static final String ONE_YEAR_AGO = CustomerApplication.getString2(R.string.one_year_ago);

    public static String format(Date date) {
        String ago = "";
        // A date in the future gives a negative delta, which falls into the seconds band and is
        // shown as 1 second ago by the clamp.
        long delta = new Date().getTime() - date.getTime();
        if (delta < 1L * ONE_MINUTE) {
            long seconds = toSeconds(delta);
            ago = (seconds <= 0 ? 1 : seconds) + ONE_SECOND_AGO;
        } else if (delta < 45L * ONE_MINUTE) {
            long minutes = toMinutes(delta);
            ago = (minutes <= 0 ? 1 : minutes) + ONE_MINUTE_AGO;
        } else if (delta < 24L * ONE_HOUR) {
            long hours = toHours(delta);
            ago = (hours <= 0 ? 1 : hours) + ONE_HOUR_AGO;
        } else if (delta < 48L * ONE_HOUR) {
            ago = CustomerApplication.getString2(R.string.yesterday);
        } else if (delta < 30L * ONE_DAY) {
            long days = toDays(delta);
            ago = (days <= 0 ? 1 : days) + ONE_DAY_AGO;
        } else if (delta < 12L * 28L * ONE_DAY) {
            long months = toMonths(delta);
            ago = (months <= 0 ? 1 : months) + ONE_MONTH_AGO;
        } else {
            long years = toYears(delta);
            ago = (years <= 0 ? 1 : years) + ONE_YEAR_AGO;
        }
        return ago;
    }

    /**
     * Each unit chains a truncating division on the previous one, so partial units are always
     * dropped.
     */
    private static long toSeconds(long date) {
        return date / 1000L;
    }

    private static long toMinutes(long date) {
        return toSeconds(date) / 60;
    }

    private static long toHours(long date) {
        return toMinutes(date) / 60;
    }

    private static long toDays(long date) {
        return toHours(date) / 24;
    }

    /**
     * A month is counted as 30 days and, through toYears, a year as 360 days.
     */
    private static long toMonths(long date) {
        return toDays(date) / 30;
    }

    private static long toYears(long date) {
        return toMonths(date) / 12;
    }

    /**
     * 判断是否是今天
     */
    public static boolean isToday(int y, int m, int d) {
        Calendar cal = Calendar.getInstance();
        int today_year = cal.get(Calendar.YEAR);
        // The m argument must be one-based to match this value.
        int today_month = cal.get(Calendar.MONTH) + 1;// 因为月份是从0开始的
        int today_day = cal.get(Calendar.DAY_OF_MONTH);

        int year = y;
        int month = m;
        int day = d;
        return year == today_year && month == today_month && day == today_day;
    }

    public static String formatDateTime(Date beginDate) {
        Date today = new Date();
        // Integer division truncates toward zero, so anything within 24 hours either side of now
        // gives 0 and "today", and 24 to 48 hours ahead gives 1 and "tomorrow", e.g. 30 hours
        // ahead; these are elapsed-time windows, not calendar days.
        int flag = (int) ((beginDate.getTime() - today.getTime()) / ONE_DAY);
        if (flag == 0) {
            return "today";
        } else if (flag == 1) {
            return "tomorrow";
        } else {
            return "";
        }
    }

    private static boolean isSameDate(Date data1, Date data2, String type) {
        Calendar calendar1 = Calendar.getInstance();
        calendar1.setTime(data1);

        Calendar calendar2 = Calendar.getInstance();
        calendar2.setTime(data2);
        boolean isSameYear = calendar1.get(Calendar.YEAR)
                == calendar2.get(Calendar.YEAR);
        // Each level requires the one above it, so the same month in different years is not a
        // match.
        boolean isSameMonth = isSameYear
                && calendar1.get(Calendar.MONTH) == calendar2.get(Calendar.MONTH);
        boolean isSameDate = isSameMonth
                && calendar1.get(Calendar.DAY_OF_MONTH) == calendar2.get(Calendar.DAY_OF_MONTH);
        // Only "YEAR" and "MONTH" are recognized; any other type, including "DAY", selects the
        // full day comparison.
        if (type.equals("YEAR")) {
            return isSameYear;
        } else if (type.equals("MONTH")) {
            return isSameMonth;
        } else {
            return isSameDate;
        }
    }

    public static String getStrDate(Date startDate, Date stopDate) {
        //时间段展示
        StringBuffer result = new StringBuffer();
        // If either date is null, an empty string is returned.
        if (null != startDate && null != stopDate) {
            if (isSameDate(startDate, stopDate, "YEAR")) {
                //同年
                if (isSameDate(startDate, stopDate, "DAY")) {
                    //同日
                    result.append(getStrDate(startDate, "MM.dd HH:mm"));
                    // Within one day the range is written as "MM.dd HH:mm—HH:mm", e.g. a 9:00 to
                    // 11:30 event shows the stop time without repeating the date.
                    result.append("—");
                    result.append(getStrDate(stopDate, "HH:mm"));

                } else {
                    // Different days within the same year show both month.day values without
                    // times.
                    result.append(getStrDate(startDate, "MM.dd"));
                    result.append("—");
                    result.append(getStrDate(stopDate, "MM.dd"));
                }

            } else {
                //不同年
                result.append(getStrDate(startDate, "yy.MM.dd"));
                result.append("—");
                result.append(getStrDate(stopDate, "yy.MM.dd"));
            }
        }
        return result.toString();
    }
}
