/*
 * Builds preconfigured picker views for choosing times, dates and options. Their colours are
 * resolved from app resources through the given context on every call. One shared instance is
 * created lazily by getInstance. The time and date methods pack their six flags into an array in
 * the order year, month, day, hours, minutes, seconds. The options methods attach their lists to
 * the picker after it is built, then return it.
 */
package io.talvilia.client.helper;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;

import com.bigkoo.pickerview.a_2;
import com.bigkoo.pickerview.b_2;

import io.talvilia.client.R;
import io.talvilia.client.view.picker.DateTimePickerView;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class PickerFactory<T> {
    private static PickerFactory instance;

    private PickerFactory() {
    }

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static PickerFactory getInstance() {
        if (instance == null) {
            instance = new PickerFactory();
        }
        return instance;
    }

    public b_2
    createTimePicker(Context context,
                     b_2.b_3 listener,
                     boolean year,
                     boolean month,
                     boolean day,
                     boolean hours,
                     boolean minutes,
                     boolean seconds
    ) {
        // No title and no calendar are passed here, unlike createDatePicker. The rest of the call
        // chain, with its literal sizes and colours, matches that method.
        return new b_2.a_2(context, listener).
                a(new boolean[]{year, month, day, hours, minutes, seconds}).
                a(false).
                g(0xFF444444).
                f(21).
                g(0xFF000000).
                c(Color.WHITE).
                d(context.getResources().getColor(R.color.default_bg_color)).
                e(context.getResources().getColor(R.color.text_black)).
                b(context.getResources().getColor(R.color.text_black)).
                a(context.getResources().getColor(R.color.main_green)).
                i(context.getResources().getColor(R.color.text_black)).
                a(false).
                h(0x00FFFFFF).
                a((ViewGroup) null).
                a();
    }

    public b_2
    createDatePicker(Context context,
                     Date defaultTime,
                     String title,
                     b_2.b_3 listener,
                     boolean year,
                     boolean month,
                     boolean day,
                     boolean hours,
                     boolean minutes,
                     boolean seconds
    ) {
        // defaultTime must be non-null, since Calendar.setTime reads its time value and throws
        // NullPointerException on null.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(defaultTime);
        // The calendar built from defaultTime is passed together with null as a pair. Apart from
        // the title and this pair, the calls and arguments are the same as in createTimePicker.
        return new b_2.a_2(context, listener)
                .a(new boolean[]{year, month, day, hours, minutes, seconds})
                .a(title)
                .a(false)
                .g(0xFF444444)
                .f(21)
                .a(calendar, null)
                .g(0xFF000000)
                .c(Color.WHITE)
                .d(context.getResources().getColor(R.color.default_bg_color))
                .e(context.getResources().getColor(R.color.text_black))
                .b(context.getResources().getColor(R.color.text_black))
                .a(context.getResources().getColor(R.color.main_green))
                .i(context.getResources().getColor(R.color.text_black))
                .a(false)
                .h(0x00FFFFFF)
                .a((ViewGroup) null)
                .a();
    }

    public DateTimePickerView
    createViewDatePicker(Context context,
                         Date defaultTime,
                         String title,
                         DateTimePickerView.OnTimeSelectListener listener,
                         boolean year,
                         boolean month,
                         boolean day,
                         boolean hours,
                         boolean minutes,
                         boolean seconds
    ) {
        // As in createDatePicker, a null defaultTime makes setTime throw.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(defaultTime);
        // Uses the same values as createDatePicker, through DateTimePickerView's named builder.
        // setRangeDate receives the calendar and null, and setDividerColor and setCyclic are each
        // called twice with the values shown.
        return new DateTimePickerView.Builder(context, listener)
                .setType(new boolean[]{year, month, day, hours, minutes, seconds})
                .setTitleText(title)
                .setCyclic(false)
                .setDividerColor(0xFF444444)
                .setContentSize(21)
                .setRangeDate(calendar, null)
                .setDividerColor(0xFF000000)
                .setBgColor(Color.WHITE)
                .setTitleBgColor(context.getResources().getColor(R.color.default_bg_color))
                .setTitleColor(context.getResources().getColor(R.color.text_black))
                .setCancelColor(context.getResources().getColor(R.color.text_black))
                .setSubmitColor(context.getResources().getColor(R.color.main_green))
                .setTextColorCenter(context.getResources().getColor(R.color.text_black))
                .setCyclic(false)
                .setOutsideBackgroundColor(0x00FFFFFF)
                .setDecorView((ViewGroup) null)
                .build();
    }

    public a_2
    createOptionsPicker(Context context,
                        String title,
                        a_2.b_2 listener,
                        List<T> datasetOne,
                        int defSelected
    ) {
        // defSelected and the three empty label strings go to the builder unchanged. Nothing here
        // checks defSelected against the size of datasetOne.
        a_2 optionsPickerView = new a_2.a_3(context, listener)
                .a(title)
                .g(20)
                .h(Color.BLACK)
                .j(defSelected)
                .d(Color.WHITE)
                .e(context.getResources().getColor(R.color.default_bg_color))
                .f(context.getResources().getColor(R.color.text_black))
                .b(context.getResources().getColor(R.color.text_black))
                .a(context.getResources().getColor(R.color.main_green))
                .i(context.getResources().getColor(R.color.text_black))
                .a(false)
                .a("", "", "")
                .c(0x66000000)
                .a();
        // The list goes to the built picker, not to the builder, so it is supplied only after
        // construction.
        optionsPickerView.a(datasetOne);
        return optionsPickerView;
    }

    public a_2
    createLinkedOptionsPicker(Context context,
                              String title,
                              a_2.b_2 listener,
                              List<T> datasetOne,
                              List<T> datasetTwo,
                              int defSelectedOne,
                              int defSelectedTwo
    ) {
        // Two default indexes, one for each list, take the place of createOptionsPicker's single
        // index; the rest of the chain matches that method.
        a_2 optionsPickerView = new a_2.a_3(context, listener)
                .a(title)
                .g(20)
                .h(Color.BLACK)
                .a(defSelectedOne, defSelectedTwo)
                .d(Color.WHITE)
                .e(context.getResources().getColor(R.color.default_bg_color))
                .f(context.getResources().getColor(R.color.text_black))
                .b(context.getResources().getColor(R.color.text_black))
                .a(context.getResources().getColor(R.color.main_green))
                .i(context.getResources().getColor(R.color.text_black))
                .a(false)
                .a("", "", "")
                .c(0x66000000)
                .a();
        // Both lists go to the built picker in one call, first list then second.
        optionsPickerView.a(datasetOne, datasetTwo);
        return optionsPickerView;
    }
}
