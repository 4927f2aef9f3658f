package io.talvilia.client.view.picker;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import java.util.Date;

/**
 * Dialog that lets the user pick a date and hands it to an OnTimeSelectListener; show() opens it.
 * DateTimePickerView.Builder builds the one in use.
 */
public abstract class DatePickerView extends Dialog {

    protected DatePickerView(Context context) {
        // Protected, so only subclasses create it.
        super(context);
    }

    public interface OnTimeSelectListener {
        /**
         * date is the picked time; v is the confirm view that was tapped.
         */
        void onTimeSelect(Date date, View v);
    }
}
