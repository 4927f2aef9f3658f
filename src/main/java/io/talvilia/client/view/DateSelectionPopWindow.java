/*
 * The constructor builds a CalendarView in code as the popup content and wires its day change to
 * dismiss the popup and call the listener, which must not be null.
 */
package io.talvilia.client.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.WindowManager;
import android.widget.CalendarView;
import android.widget.PopupWindow;

/**
 * Bottom popup with a month calendar; picking a day closes it and reports that day (month 1-12).
 */
public class DateSelectionPopWindow extends PopupWindow {

    public DateSelectionPopWindow(Activity activity, final OnDateClickListener listener) {
        super(activity);
        CalendarView calendar = new CalendarView(activity);
        calendar.setBackgroundColor(Color.WHITE);
        // Fires when the selected day changes.
        calendar.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
            @Override
            public void onSelectedDayChange(CalendarView view, int year, int month, int dayOfMonth) {
                dismiss();
                // CalendarView months count from 0, so March arrives as 2 and is reported as 3.
                listener.onClickDate(year, month + 1, dayOfMonth);
            }
        });
        setContentView(calendar);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // A background drawable, here fully transparent, together with outside-touchable lets a
        // tap outside close the popup.
        setBackgroundDrawable(new ColorDrawable(0));
    }

    public interface OnDateClickListener {
        void onClickDate(int year, int month, int day);
    }
}
