/*
 * Self-drawn calendar grid whose only state is the selected date. firstCell derives the first
 * visible day from it, onDraw steps forward one day per cell from there, and onTouchEvent maps a
 * tap back to an offset from that same first day. Drawing and hit-testing share firstCell and the
 * cell size, so a tap lands on the day drawn under it. Each page is this one view, so both page
 * getters return this instance.
 */
package io.talvilia.client.view.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.text.DateFormatSymbols;
import java.util.Calendar;

/**
 * Calendar grid under a row of weekday names: the whole month of the selected day, or in week
 * mode only that day's week. Tapping a day selects it and tells the listener; a vertical swipe
 * tells the swipe listener (up is negative).
 */
public class MonthView extends View {
    private static final int SELECTED_COLOR = 0xFF2DBE60;
    private final boolean weekMode;
    private final Calendar selected = Calendar.getInstance();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float cellHeight;
    private final int touchSlop;
    /**
     * getShortWeekdays is indexed by the Calendar constants, with index 0 unused, so SUNDAY + i
     * for i 0 to 6 gives Sunday to Saturday in the default locale.
     */
    private final String[] weekdays = new DateFormatSymbols().getShortWeekdays();
    private float downY;
    private OnCalendarClickListener listener;
    private OnSwipeListener swipeListener;

    public MonthView(Context context, boolean weekMode) {
        super(context);
        this.weekMode = weekMode;
        float density = context.getResources().getDisplayMetrics().density;
        // The height of each grid row and of the weekday header row.
        cellHeight = 40 * density;
        paint.setTextSize(14 * density);
        paint.setTextAlign(Paint.Align.CENTER);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * The page shown now; this view shows a single page.
     */
    public MonthView getCurrentMonthView() {
        return this;
    }

    public MonthView getCurrentWeekView() {
        return this;
    }

    public void setOnCalendarClickListener(OnCalendarClickListener listener) {
        this.listener = listener;
    }

    /**
     * Shows the page holding the day and marks it; month is 0-based and may overflow (lenient).
     */
    public void selectDay(int year, int month, int day) {
        // set keeps the time-of-day fields, but drawing compares only the date.
        selected.set(year, month, day);
        invalidate();
    }

    private int rows() {
        return weekMode ? 1 : 6;
    }

    /**
     * Date of the first cell: the Sunday on or before the 1st (month) or the selected day (week).
     */
    private Calendar firstCell() {
        Calendar c = (Calendar) selected.clone();
        if (!weekMode) {
            c.set(Calendar.DAY_OF_MONTH, 1);
        }
        // Moves back to Sunday: if the day is a Wednesday (DAY_OF_WEEK 4), it adds 1 - 4 = -3
        // days. In month mode, six rows of seven from there cover any month.
        c.add(Calendar.DAY_OF_MONTH, Calendar.SUNDAY - c.get(Calendar.DAY_OF_WEEK));
        return c;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // One header row plus the grid: 7 rows of 40dp (280dp) for a month, 2 rows (80dp) for a
        // week. The width is taken from the spec as given.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), (int) (cellHeight * (rows() + 1)));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellWidth = getWidth() / 7f;
        // ascent is negative, so this is minus half the glyph height; subtracting it centres the
        // text on cy.
        float textOffset = (paint.descent() + paint.ascent()) / 2;
        paint.setColor(Color.GRAY);
        for (int i = 0; i < 7; i++) {
            canvas.drawText(weekdays[Calendar.SUNDAY + i], cellWidth * (i + 0.5f), cellHeight / 2 - textOffset, paint);
        }
        Calendar c = firstCell();
        for (int i = 0; i < rows() * 7; i++, c.add(Calendar.DAY_OF_MONTH, 1)) {
            // Cell 9 sits in column 2 and row 1, so cy is 2.5 cell heights, because the header
            // takes the first row.
            float cx = cellWidth * (i % 7 + 0.5f), cy = cellHeight * (i / 7 + 1.5f);
            // Year together with day of year identifies the date regardless of time of day.
            boolean isSelected = c.get(Calendar.YEAR) == selected.get(Calendar.YEAR)
                    && c.get(Calendar.DAY_OF_YEAR) == selected.get(Calendar.DAY_OF_YEAR);
            if (isSelected) {
                paint.setColor(SELECTED_COLOR);
                canvas.drawCircle(cx, cy, Math.min(cellWidth, cellHeight) * 0.4f, paint);
            }
            // Only the month is compared, and days outside it are drawn light grey.
            boolean inMonth = weekMode || c.get(Calendar.MONTH) == selected.get(Calendar.MONTH);
            paint.setColor(isSelected ? Color.WHITE : inMonth ? Color.BLACK : Color.LTGRAY);
            canvas.drawText(String.valueOf(c.get(Calendar.DAY_OF_MONTH)), cx, cy - textOffset, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            float dy = event.getY() - downY;
            // A vertical move beyond the touch slop counts as a swipe and never selects a day. dy
            // is negative for an upward swipe.
            if (Math.abs(dy) > touchSlop) {
                if (swipeListener != null) {
                    swipeListener.onSwipe(dy);
                }
            } else if (event.getY() > cellHeight) {
                // Row times 7 plus column. Example: with cellHeight 80 and width 700, a tap at
                // 350,250 gives row (250 - 80) / 80 = 2 and column 3, so cell 17.
                int cell = (int) ((event.getY() - cellHeight) / cellHeight) * 7 + (int) (event.getX() / (getWidth() / 7f));
                Calendar c = firstCell();
                // The clamp keeps a tap at the right edge, or below the last row, on the final
                // cell.
                c.add(Calendar.DAY_OF_MONTH, Math.min(cell, rows() * 7 - 1));
                // The view selects the day itself before telling the listener.
                selectDay(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
                if (listener != null) {
                    listener.onClickDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
                }
            }
        }
        // Returning true claims the gesture from ACTION_DOWN on, which is what lets ACTION_UP
        // arrive here.
        return true;
    }

    public void setOnSwipeListener(OnSwipeListener swipeListener) {
        this.swipeListener = swipeListener;
    }

    public interface OnSwipeListener {
        void onSwipe(float dy);
    }
}
