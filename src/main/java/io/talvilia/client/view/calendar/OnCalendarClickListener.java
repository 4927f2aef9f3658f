package io.talvilia.client.view.calendar;

/**
 * Told the day picked on a calendar; month is 0-based as in java.util.Calendar.
 */
public interface OnCalendarClickListener {
    /**
     * Day is the day of the month, starting at 1.
     */
    void onClickDate(int year, int month, int day);
}
