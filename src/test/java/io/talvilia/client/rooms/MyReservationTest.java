/*
 * Pays a booking with points, follows the success screen to its order and reservation, adds one
 * colleague as attendee and then cancels. Each step is checked on screen and through the API,
 * using the reservation id the details screen was started with. The points balance is read before
 * paying and must be unchanged after cancelling, so the full payment is returned.
 */
package io.talvilia.client.rooms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import io.talvilia.client.R;
import io.talvilia.client.model.ReservationModel;
import io.talvilia.client.module.Util.activity.FragmentContainerActivity;
import io.talvilia.client.module.main.activity.MainNewActivity;
import io.talvilia.client.module.myOrder.activity.MyMeetingRoomOrderDetailsActivity;
import io.talvilia.client.module.myOrder.activity.MyMeetingRoomReservationDetailsActivity;

/** Open a paid reservation from its order, add a colleague as attendee, then cancel it. */
public class MyReservationTest extends RoomsTestBase {

    @Test
    public void addAnAttendeeThenCancel() {
        MainNewActivity main = signIn(AINO);
        double before = points("1");
        payWithPoints(checkout(main, 3)).findViewById(R.id.check_reservation_details).performClick();
        MyMeetingRoomOrderDetailsActivity order = next(MyMeetingRoomOrderDetailsActivity.class);
        ListView items = order.findViewById(R.id.list_view);
        // The adapter is set only once the order has loaded; the first row's view is then built
        // directly and clicked.
        waitFor(() -> items.getAdapter() != null);
        items.getAdapter().getView(0, null, items).performClick();

        MyMeetingRoomReservationDetailsActivity details = next(MyMeetingRoomReservationDetailsActivity.class);
        String id = details.getIntent().getStringExtra("resource_id");
        waitFor(() -> shows(root(details), "Sauna Room"));
        assertTrue(shows(root(details), "Talvilia Hub * Kamppi"));
        details.findViewById(R.id.increase).performClick();
        FragmentContainerActivity colleagues = next(FragmentContainerActivity.class);
        waitFor(() -> shows(root(colleagues), "Liisa Nieminen"));
        ListView people = colleagues.findViewById(R.id.user_list);
        people.performItemClick(null, 1, 1);
        colleagues.findViewById(R.id.title_right_text).performClick();
        // The server is polled until one attendee is stored, before its name is read.
        waitFor(() -> call(api().getReservation(id)).attendees.size() == 1);
        assertEquals("Liisa Nieminen", call(api().getReservation(id)).attendees.get(0).name);
        RecyclerView shown = details.findViewById(R.id.participants);
        // After the addition the participant list shows two rows.
        waitFor(() -> shown.getAdapter().getItemCount() == 2);

        details.findViewById(R.id.tx_cancel_order).performClick();
        // The cancel only goes through once the confirmation dialog's button is clicked; the
        // details screen then closes.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_determine).performClick();
        waitFor(details::isFinishing);
        ReservationModel cancelled = call(api().getReservation(id));
        assertEquals(ReservationModel.STATE_CANCELLED, cancelled.state);
        // Equal to the balance read before paying: cancelling gave back exactly the points spent.
        assertEquals(before, points("1"), 0);
    }
}
