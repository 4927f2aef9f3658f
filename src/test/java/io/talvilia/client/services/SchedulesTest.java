/*
 * Checks the main screen's schedule tab and the quick-add sheet behind its add button. The first
 * test invites a visitor for today and finds the visit on tab 2 and in My schedule. It then moves
 * the calendar to tomorrow and expects the visit gone and the empty view shown. The second test
 * opens the sheet anew for every entry, since each click closes it, checks which screen that entry
 * starts, and finally closes the sheet with its exit button.
 */
package io.talvilia.client.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CalendarView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.Calendar;

import io.talvilia.client.R;
import io.talvilia.client.module.InviteVisitors.MakeAppointmentVisitActivity;
import io.talvilia.client.module.InviteVisitors.MyLnviteVisitorsActivity;
import io.talvilia.client.module.activitys.JavaScriptWebActivity;
import io.talvilia.client.module.communityIntroduced.AppointmentSuccessActivity;
import io.talvilia.client.module.main.activity.MainNewActivity;
import io.talvilia.client.module.mettingRoom.activity.MeetingListActivity;
import io.talvilia.client.module.myschedule.MyScheduleActivity;
import io.talvilia.client.module.station.StationReservationActivity;

/** The schedule tab lists the day's entries, "My schedule" follows the calendar, "+" starts bookings. */
public class SchedulesTest extends ServicesTestBase {

    @Test
    public void todaysVisitShowsOnTheScheduleTabAndInMySchedule() {
        MainNewActivity main = signIn("13800000002");
        invite("Pekka Virta");
        tab(main, 2);
        View screen = root(main);
        waitFor(() -> shows(screen, "Pekka Virta"));
        // The entry is tagged with the visit string in square brackets.
        assertTrue(shows(screen, "[" + app.getString(R.string.visit) + "]"));
        child((ViewGroup) main.findViewById(R.id.rvScheduleList), "Pekka Virta").findViewById(R.id.relative).performClick();
        assertEquals(AppointmentSuccessActivity.class.getName(), opened());

        main.findViewById(R.id.schedules_time).performClick();
        MyScheduleActivity my = next(MyScheduleActivity.class);
        waitFor(() -> shows(root(my), "Pekka Virta"));
        CalendarView calendar = my.findViewById(R.id.calendar_view);
        Calendar tomorrow = Calendar.getInstance();
        // Calendar.add rolls over month and year ends, so 31 December becomes 1 January of the
        // next year.
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        // The calendar's listener is read by reflection from its internal delegate and called
        // directly with tomorrow's date. The zero-based MONTH is passed as the listener expects.
        CalendarView.OnDateChangeListener pick = ReflectionHelpers.getField(ReflectionHelpers.getField(calendar, "mDelegate"), "mOnDateChangeListener");
        pick.onSelectedDayChange(calendar, tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));
        waitFor(() -> !shows(root(my), "Pekka Virta"));
        // With no entries for tomorrow the empty view is shown.
        assertTrue(my.findViewById(R.id.tv_no_data).isShown());
    }

    @Test
    public void eachQuickAddEntryOpensItsScreenAndClosesTheSheet() {
        MainNewActivity main = signIn("13800000002");
        tab(main, 2);
        // Each row pairs a sheet button id with the activity it must start; the meeting room and
        // site entries both open MeetingListActivity.
        Object[][] entries = {
                {R.id.reservation_meeting_room, MeetingListActivity.class}, {R.id.reservation_site, MeetingListActivity.class},
                {R.id.reservation_station, StationReservationActivity.class}, {R.id.lnvite_visitors, MyLnviteVisitorsActivity.class},
                {R.id.immediately_visit, MakeAppointmentVisitActivity.class}, {R.id.menu_doing, JavaScriptWebActivity.class}};
        for (Object[] entry : entries) {
            main.findViewById(R.id.btn_add_task).performClick();
            // Idling the main looper lets the sheet show before it is fetched as the latest
            // dialog.
            shadowOf(getMainLooper()).idle();
            Dialog sheet = ShadowDialog.getLatestDialog();
            sheet.findViewById((Integer) entry[0]).performClick();
            assertEquals(((Class<?>) entry[1]).getName(), opened());
            // Every entry must also close the sheet, which is why it is reopened at the top of
            // each pass.
            assertFalse(sheet.isShowing());
        }
        main.findViewById(R.id.btn_add_task).performClick();
        shadowOf(getMainLooper()).idle();
        // The exit button closes the sheet on its own.
        ShadowDialog.getLatestDialog().findViewById(R.id.reservation_exit).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
