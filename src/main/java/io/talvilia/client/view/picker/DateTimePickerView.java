/*
 * Builds its whole layout in code: a title bar, then a row of NumberPicker wheels with one wheel
 * for each FIELDS entry switched on in the builder's type array. The constructor, picked() and
 * fitDays() share the wheels array and the start time. Any wheel change calls fitDays, which uses
 * picked() to reset the day wheel's maximum. picked() merges the wheel values into a copy of
 * start, caps the day and clamps the result to the range.
 */
package io.talvilia.client.view.picker;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import io.talvilia.client.R;

import java.util.Calendar;

/**
 * Bottom dialog with one wheel per chosen field (year, month, day, hour, minute, second) under a
 * title bar with cancel and confirm. Confirm closes it and reports the picked time, kept within the
 * range; fields without a wheel keep the starting time's values.
 */
public class DateTimePickerView extends DatePickerView {
    /**
     * The order is fixed: index i here, in wheels and in the builder's type array all mean the
     * same field. Index 1 (month) and index 2 (day) get special handling below.
     */
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    /**
     * An entry stays null when its field has no wheel, and picked() then keeps start's value for
     * that field.
     */
    private final NumberPicker[] wheels = new NumberPicker[FIELDS.length];
    /**
     * Starts as the current time. The constructor raises it to rangeStart when rangeStart is
     * later, but never lowers it to rangeEnd.
     */
    private final Calendar start = Calendar.getInstance();
    private final Calendar rangeStart;
    private final Calendar rangeEnd;

    DateTimePickerView(final Builder b) {
        super(b.context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        rangeStart = b.rangeStart;
        rangeEnd = b.rangeEnd;
        // When the range starts after now, the wheels open at the range start rather than at the
        // current time.
        if (rangeStart != null && rangeStart.after(start)) {
            start.setTime(rangeStart.getTime());
        }
        LinearLayout root = new LinearLayout(b.context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(b.bgColor);
        LinearLayout bar = new LinearLayout(b.context);
        bar.setBackgroundColor(b.titleBgColor);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = barText(bar, b.context.getString(R.string.cancel), b.cancelColor, 0);
        barText(bar, b.title, b.titleColor, 1).setGravity(Gravity.CENTER);
        TextView submit = barText(bar, b.context.getString(R.string.determine), b.submitColor, 0);
        root.addView(bar);
        LinearLayout row = new LinearLayout(b.context);
        row.setGravity(Gravity.CENTER);
        for (int i = 0; i < FIELDS.length; i++) {
            // A null type array, or one shorter than six entries, leaves the missing fields
            // without a wheel.
            if (b.type != null && i < b.type.length && b.type[i]) {
                NumberPicker wheel = new NumberPicker(b.context);
                // Blocking descendant focus keeps the picker's text field from taking focus, so
                // values change only by scrolling the wheel.
                wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
                // Calendar.MONTH counts from 0, so January (0) is shown as 1. Every other field is
                // shown as stored.
                int value = start.get(FIELDS[i]) + (i == 1 ? 1 : 0);
                // The year wheel spans the range's years, or 100 years either side of the start
                // year when an end is open. Month and day start at 1, while hour, minute and
                // second start at 0.
                wheel.setMinValue(i == 0 ? (rangeStart != null ? rangeStart.get(Calendar.YEAR) : value - 100) : i == 1 || i == 2 ? 1 : 0);
                // The day wheel begins at 31, and fitDays lowers it to the month's real length.
                // Minute and second share 59 as their maximum.
                wheel.setMaxValue(i == 0 ? (rangeEnd != null ? rangeEnd.get(Calendar.YEAR) : value + 100) : i == 1 ? 12 : i == 2 ? 31 : i == 3 ? 23 : 59);
                // The value is set after both bounds because NumberPicker clamps the value to its
                // current bounds.
                wheel.setValue(value);
                wheel.setWrapSelectorWheel(b.cyclic);
                wheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                    @Override
                    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                        // Changing the year or the month can change the month's length, so every
                        // wheel recomputes the day maximum, not just the month wheel.
                        fitDays();
                    }
                });
                wheels[i] = wheel;
                row.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
        }
        root.addView(row);
        // Called once all the wheels exist, so the day wheel opens with the starting month's
        // length instead of 31.
        fitDays();
        setContentView(root);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // The dialog is dismissed first. The listener then gets the merged and clamped
                // time from picked().
                b.listener.onTimeSelect(picked().getTime(), v);
            }
        });
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // Only the alpha byte of outsideColor is used, as the dim amount. The default 0x66000000
        // gives 102/255, about 0.4.
        window.setDimAmount(Color.alpha(b.outsideColor) / 255f);
    }

    /**
     * Adds a padded text view to the bar. A positive weight gives zero width, so the title fills
     * the space between cancel and confirm, which wrap their text.
     */
    private static TextView barText(LinearLayout bar, String text, int color, float weight) {
        TextView view = new TextView(bar.getContext());
        // 12 dp converted to pixels: at density 2 this gives 24 px on every side.
        int pad = (int) (12 * bar.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        view.setTextSize(16);
        view.setText(text);
        view.setTextColor(color);
        bar.addView(view, new LinearLayout.LayoutParams(weight > 0 ? 0 : ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, weight));
        return view;
    }

    /**
     * The starting time with each wheel's value put in, the day capped at the month's length.
     */
    private Calendar picked() {
        // Works on a clone so start keeps the opening values. Setting the day to 1 first stops a
        // large day from spilling into the next month while the month and year change. For
        // example, day 31 with the month set to February would otherwise roll into March.
        Calendar c = (Calendar) start.clone();
        c.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < FIELDS.length; i++) {
            if (wheels[i] != null && i != 2) {
                // The month wheel's value is shifted back to Calendar's zero-based month. The day
                // is skipped here because it is capped only after the month and year are in place.
                c.set(FIELDS[i], wheels[i].getValue() - (i == 1 ? 1 : 0));
            }
        }
        int day = wheels[2] != null ? wheels[2].getValue() : start.get(Calendar.DAY_OF_MONTH);
        // A day wheel at 31 with the month wheel at 4 (April) gives an actual maximum of 30, so
        // day 30 is kept.
        c.set(Calendar.DAY_OF_MONTH, Math.min(day, c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        // Only one end can apply. The whole time is replaced by that end, including fields that
        // have no wheel.
        if (rangeStart != null && c.before(rangeStart)) {
            c.setTime(rangeStart.getTime());
        } else if (rangeEnd != null && c.after(rangeEnd)) {
            c.setTime(rangeEnd.getTime());
        }
        return c;
    }

    /**
     * Because picked() clamps to the range, the day maximum follows the clamped time's month.
     * NumberPicker lowers its current value when that value is above the new maximum.
     */
    private void fitDays() {
        if (wheels[2] != null) {
            Calendar c = picked();
            wheels[2].setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
        }
    }

    /**
     * Collects the settings of a DateTimePickerView. NumberPicker draws its wheels in the theme's
     * look, so the divider colour, content size and centre text colour are not applied; the
     * dialog always shows in its own window, so the decor view is not used either.
     */
    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        /**
         * Entries are in FIELDS order (year through second); true shows that field's wheel.
         */
        private boolean[] type;
        private String title = "";
        private boolean cyclic;
        private Calendar rangeStart;
        private Calendar rangeEnd;
        private int bgColor = Color.WHITE;
        private int titleBgColor = Color.WHITE;
        private int titleColor = Color.BLACK;
        private int cancelColor = Color.BLACK;
        private int submitColor = Color.BLACK;
        private int outsideColor = 0x66000000;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        public Builder setTitleText(String title) {
            this.title = title;
            return this;
        }

        public Builder setCyclic(boolean cyclic) {
            this.cyclic = cyclic;
            return this;
        }

        public Builder setDividerColor(int color) {
            return this;
        }

        public Builder setContentSize(int size) {
            return this;
        }

        /**
         * Earliest and latest time that can be picked; null leaves that end open.
         */
        public Builder setRangeDate(Calendar startDate, Calendar endDate) {
            rangeStart = startDate;
            rangeEnd = endDate;
            return this;
        }

        public Builder setBgColor(int color) {
            bgColor = color;
            return this;
        }

        public Builder setTitleBgColor(int color) {
            titleBgColor = color;
            return this;
        }

        public Builder setTitleColor(int color) {
            titleColor = color;
            return this;
        }

        public Builder setCancelColor(int color) {
            cancelColor = color;
            return this;
        }

        public Builder setSubmitColor(int color) {
            submitColor = color;
            return this;
        }

        public Builder setTextColorCenter(int color) {
            return this;
        }

        public Builder setOutsideBackgroundColor(int color) {
            outsideColor = color;
            return this;
        }

        public Builder setDecorView(ViewGroup decorView) {
            return this;
        }

        public DateTimePickerView build() {
            // build() only creates the dialog; the caller still has to call show().
            return new DateTimePickerView(this);
        }
    }
}
