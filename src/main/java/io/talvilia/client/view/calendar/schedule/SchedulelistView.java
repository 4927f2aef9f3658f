package io.talvilia.client.view.calendar.schedule;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * Vertical list of the entries of the day picked in a ListScheduleLayout.
 */
public class SchedulelistView extends ListView {

    public SchedulelistView(Context context, AttributeSet attrs) {
        // Plain ListView; this constructor lets it be inflated from layout XML.
        super(context, attrs);
    }
}
