// Stand-in for Android-PickerView's TimePickerView (com.bigkoo.pickerview): a DatePicker and/or TimePicker in a bottom dialog that returns the picked Date.
package com.bigkoo.pickerview;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView extends BasePickerView {
    private final b_3 listener;
    private final Calendar start = Calendar.getInstance();
    private final DatePicker date;
    private final TimePicker time;

    TimePickerView(Builder b) {
        super(b.context, b.title, b.bgColor, b.titleBgColor, b.titleColor, b.cancelColor, b.submitColor, b.outsideColor);
        listener = b.listener;
        if (b.date != null) {
            start.setTime(b.date.getTime());
        }
        wheels.setOrientation(LinearLayout.VERTICAL);
        date = new DatePicker(b.context);
        date.updateDate(start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH));
        if (b.rangeStart != null) {
            date.setMinDate(b.rangeStart.getTimeInMillis());
        }
        if (b.rangeEnd != null) {
            date.setMaxDate(b.rangeEnd.getTimeInMillis());
        }
        time = new TimePicker(b.context);
        time.setIs24HourView(true);
        time.setCurrentHour(start.get(Calendar.HOUR_OF_DAY));
        time.setCurrentMinute(start.get(Calendar.MINUTE));
        // Any one of the year, month or day flags shows the whole DatePicker, and its year, month
        // and day all go into the result; Android-PickerView instead shows a wheel only for each
        // flag that is set.
        if (b.type[0] || b.type[1] || b.type[2]) {
            wheels.addView(date);
        }
        // The seconds flag, type[5], is ignored, so no seconds wheel appears and the result keeps
        // the starting time's seconds; Android-PickerView adds a seconds wheel when that flag is
        // set.
        if (b.type[3] || b.type[4]) {
            wheels.addView(time);
        }
    }

    /** The starting time with the shown pickers' values put in. */
    @Override
    protected void onSubmit(View v) {
        Calendar c = (Calendar) start.clone();
        if (date.getParent() != null) {
            c.set(date.getYear(), date.getMonth(), date.getDayOfMonth());
        }
        if (time.getParent() != null) {
            c.set(Calendar.HOUR_OF_DAY, time.getCurrentHour());
            c.set(Calendar.MINUTE, time.getCurrentMinute());
        }
        listener.onTimeSelect(c.getTime(), v);
    }

    /** OnTimeSelectListener. */
    public interface b_3 {
        void onTimeSelect(Date date, View v);
    }

    public interface OnTimeSelectListener extends b_3 {
    }

    /** Collects the settings; the divider colour, content size, centre text colour, cyclic flag and decor view are kept but the platform pickers draw in the theme's look. */
    public static class Builder {
        final Context context;
        final b_3 listener;
        boolean[] type = {true, true, true, true, true, true};
        String title = "";
        boolean cyclic;
        int dividerColor, contentSize, centerColor;
        int bgColor = Color.WHITE, titleBgColor = Color.WHITE, titleColor = Color.BLACK, cancelColor = Color.BLACK,
                submitColor = Color.BLACK, outsideColor = 0x66000000;
        Calendar date, rangeStart, rangeEnd;
        ViewGroup decorView;

        public Builder(Context context, b_3 listener) {
            this.context = context;
            this.listener = listener;
        }

        /** setType: year, month, day, hours, minutes, seconds. */
        public Builder a(boolean[] type) {
            this.type = type;
            return this;
        }

        /** setTitleText. */
        public Builder a(String title) {
            this.title = title;
            return this;
        }

        /** setCyclic. */
        public Builder a(boolean cyclic) {
            this.cyclic = cyclic;
            return this;
        }

        /** setDividerColor. */
        public Builder g(int color) {
            dividerColor = color;
            return this;
        }

        /** setContentSize. */
        public Builder f(int size) {
            contentSize = size;
            return this;
        }

        /** setDate: the time shown first. */
        public Builder a(Calendar date) {
            this.date = date;
            return this;
        }

        /** setRangeDate: earliest and latest date; null leaves that end open. */
        public Builder a(Calendar start, Calendar end) {
            rangeStart = start;
            rangeEnd = end;
            return this;
        }

        /** setBgColor. */
        public Builder c(int color) {
            bgColor = color;
            return this;
        }

        /** setTitleBgColor. */
        public Builder d(int color) {
            titleBgColor = color;
            return this;
        }

        /** setTitleColor. */
        public Builder e(int color) {
            titleColor = color;
            return this;
        }

        /** setCancelColor. */
        public Builder b(int color) {
            cancelColor = color;
            return this;
        }

        /** setSubmitColor. */
        public Builder a(int color) {
            submitColor = color;
            return this;
        }

        /** setTextColorCenter. */
        public Builder i(int color) {
            centerColor = color;
            return this;
        }

        /** setBackgroundId: the colour over the screen outside the picker. */
        public Builder h(int color) {
            outsideColor = color;
            return this;
        }

        /** setDecorView. */
        public Builder a(ViewGroup decorView) {
            this.decorView = decorView;
            return this;
        }

        /** build. */
        public b_2 a() {
            return new b_2(this);
        }
    }
}
