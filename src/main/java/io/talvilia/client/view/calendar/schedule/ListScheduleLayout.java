package io.talvilia.client.view.calendar.schedule;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import io.talvilia.client.view.calendar.MonthView;
import io.talvilia.client.view.calendar.OnCalendarClickListener;

import java.util.Calendar;

/**
 * Vertical layout with a calendar on top of its own children (the schedule list). The calendar
 * shows the whole month; swiping it up shrinks it to the selected week, swiping down shows the
 * month again. Both views keep the same selected day.
 */
public class ListScheduleLayout extends LinearLayout implements OnCalendarClickListener {
    private final MonthView monthCalendar;
    private final MonthView weekCalendar;
    private OnCalendarClickListener listener;

    public ListScheduleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        monthCalendar = new MonthView(context, false);
        weekCalendar = new MonthView(context, true);
        // Starts in month mode; showWeek keeps exactly one of the two visible.
        weekCalendar.setVisibility(GONE);
        // Both report here, so a tap in either is mirrored into the other.
        monthCalendar.setOnCalendarClickListener(this);
        weekCalendar.setOnCalendarClickListener(this);
        MonthView.OnSwipeListener swipe = new MonthView.OnSwipeListener() {
            @Override
            public void onSwipe(float dy) {
                // An upward swipe shows the week and a downward one the month, whichever view got
                // the swipe.
                showWeek(dy < 0);
            }
        };
        monthCalendar.setOnSwipeListener(swipe);
        weekCalendar.setOnSwipeListener(swipe);
        // Indexes 0 and 1 keep the calendars above the layout's own children.
        addView(monthCalendar, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(weekCalendar, 1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private void showWeek(boolean week) {
        weekCalendar.setVisibility(week ? VISIBLE : GONE);
        monthCalendar.setVisibility(week ? GONE : VISIBLE);
    }

    public MonthView getMonthCalendar() {
        return monthCalendar;
    }

    public MonthView getWeekCalendar() {
        return weekCalendar;
    }

    public void setOnCalendarClickListener(OnCalendarClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClickDate(int year, int month, int day) {
        // Both views are updated, so switching modes keeps the same day.
        monthCalendar.selectDay(year, month, day);
        weekCalendar.selectDay(year, month, day);
        if (listener != null) {
            listener.onClickDate(year, month, day);
        }
    }

    /**
     * Turns to the month of the given date (month 0-based, may run over into the next or previous
     * year) and picks that day, as a tap on it would.
     */
    public void showNextMonth(int year, int month, int day) {
        // Normalising through a lenient Calendar: (year, 12, 5) becomes (year + 1, 0, 5), and day
        // 0 becomes the last day of the previous month.
        Calendar c = Calendar.getInstance();
        c.set(year, month, day);
        onClickDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
    }

    public void showPreviousMonth(int year, int month, int day) {
        // The date alone picks the month, so this is the same as showNextMonth.
        showNextMonth(year, month, day);
    }
}
