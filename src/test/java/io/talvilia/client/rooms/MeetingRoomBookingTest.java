/*
 * Walks a member from the home module's meeting-room list, through a room's details intent and an
 * order form, to checkout, then checks the saved reservation on the server. The order form is held
 * as an ActivityController so it can be paused and resumed after the device screen closes, which
 * brings it back to the foreground with the chosen extra. Price, title, device, invoice status and
 * duration are all checked against the 15:00 to 16:30 booking.
 */
package io.talvilia.client.rooms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import io.talvilia.client.R;
import io.talvilia.client.model.ReservationModel;
import io.talvilia.client.module.Util.activity.FragmentContainerActivity;
import io.talvilia.client.module.mettingRoom.activity.BillPayActivity;
import io.talvilia.client.module.mettingRoom.activity.MeetingDetailsActivityNew;
import io.talvilia.client.module.mettingRoom.activity.MeetingListActivity;
import io.talvilia.client.module.mettingRoom.activity.OrderDetailActivity;

/** List the location's meeting rooms, open one, book a slot with an extra device, go to checkout. */
public class MeetingRoomBookingTest extends RoomsTestBase {

    @Test
    public void bookAMeetingRoomFromTheHomeModule() {
        MeetingListActivity list = openModule(signIn(AINO), "Meeting rooms");
        RecyclerView rooms = list.findViewById(R.id.recyclerview);
        // The adapter fills only after the rooms load, so the count of two is waited for rather
        // than asserted at once.
        waitFor(() -> rooms.getAdapter().getItemCount() == 2);
        assertTrue(shows(root(list), "Sauna Room"));

        list.findViewById(R.id.rl_location).performClick();
        // Only the started intent is checked here; the booking itself goes through order() on the
        // list instead.
        Intent details = shadowOf(app).getNextStartedActivity();
        assertEquals(MeetingDetailsActivityNew.class.getName(), details.getComponent().getClassName());
        assertEquals("101", details.getStringExtra("meetings_id"));

        ActivityController<OrderDetailActivity> form = order(list, "101", 1, "15:00", "16:30");
        form.get().findViewById(R.id.apply_for_equipment).performClick();
        FragmentContainerActivity devices = next(FragmentContainerActivity.class);
        ListView extras = devices.findViewById(R.id.user_list);
        waitFor(() -> extras.getAdapter().getCount() == 1);
        // The single extra device at position 0 is selected before the picker's right title button
        // confirms it.
        extras.performItemClick(null, 0, 0);
        devices.findViewById(R.id.title_right_text).performClick();
        // Returning the form to the foreground after the device screen, as a user coming back to
        // it would.
        form.pause().resume();
        ((EditText) form.get().findViewById(R.id.meeting_title)).setText("Planning");
        book(form.get(), 0);

        BillPayActivity pay = next(BillPayActivity.class);
        waitFor(() -> shows(root(pay), "To pay: 60"));
        ReservationModel booked = call(api().getReservation(reservationOf(pay)));
        assertEquals("Planning", booked.meeting_title);
        assertEquals("Video conference kit", booked.additional_devices.get(0).name);
        assertEquals("unpaid", booked.invoices.get(0).status.toString());
        // 15:00 to 16:30 is 1.5 hours, so the stored duration must be 1.5.
        assertEquals(1.5, booked.duration_in_hours, 0);
    }
}
