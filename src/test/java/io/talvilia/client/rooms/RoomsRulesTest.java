/*
 * Runs three booking rules end to end as the signed-in user. The event-rooms module lists only
 * event rooms and shows no data for a location without any. Checkout refuses short personal points
 * but can leave a gateway invoice unpaid or take company points. An unpaid booking blocks an
 * overlapping slot until it is cancelled. Each test opens the booking form through order, submits
 * it with book, then checks the server through the app's API client.
 */
package io.talvilia.client.rooms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import cn.velsalin.VelsaLin;
import io.talvilia.client.R;
import io.talvilia.client.bean.LocationModel;
import io.talvilia.client.model.ReservationModel;
import io.talvilia.client.module.main.activity.MainNewActivity;
import io.talvilia.client.module.mettingRoom.activity.BillPayActivity;
import io.talvilia.client.module.mettingRoom.activity.MeetingListActivity;
import io.talvilia.client.module.mettingRoom.activity.OrderDetailActivity;
import io.talvilia.client.module.mettingRoom.activity.ReserveSuccessActivity;
import io.talvilia.client.module.myOrder.activity.MyMeetingRoomOrderDetailsActivity;
import io.talvilia.client.module.myOrder.activity.MyMeetingRoomReservationDetailsActivity;

/** Rules the room booking, checkout and reservation jobs rest on. */
public class RoomsRulesTest extends RoomsTestBase {

    @Test
    public void eventRoomsListOnlyEventRoomsAndAnEmptyLocationShowsNoData() {
        MeetingListActivity list = openModule(signIn(AINO), "Event rooms");
        RecyclerView rooms = list.findViewById(R.id.recyclerview);
        // Exactly one row must load and it must read Event Hall, so any meeting room leaking into
        // this list breaks the count.
        waitFor(() -> rooms.getAdapter().getItemCount() == 1);
        assertTrue(shows(root(list), "Event Hall"));

        tap(root(list), "Kamppi");
        ListView locations = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.rightLv);
        // Picks the popup's location by its model name and clicks that position; if no entry is
        // named Kamppi Annex nothing is clicked and No data never shows.
        for (int i = 0; i < locations.getAdapter().getCount(); i++) {
            if ("Kamppi Annex".equals(((LocationModel) locations.getAdapter().getItem(i)).name)) locations.performItemClick(null, i, i);
        }
        waitFor(() -> shows(root(list), "No data"));
        assertEquals(0, rooms.getAdapter().getItemCount());
    }

    @Test
    public void checkoutRefusesShortPointsKeepsAnUnpaidGatewayBillOpenAndTakesCompanyPoints() {
        // With the payment answer set to unpaid, the gateway step below leaves the invoice open,
        // which the unpaid status and the still-open checkout later assert.
        VelsaLin.setAnswerPaid(false);
        MeetingListActivity list = openModule(signIn(AINO), "Meeting rooms");
        // Room 101 five days ahead from 09:00 to 17:00 gives hours = (1020 - 540) / 60 = 8.0, paid
        // by row 0 (myself); the test expects the insufficient marker for the user's points.
        book(order(list, "101", 5, "09:00", "17:00").get(), 0);
        BillPayActivity pay = next(BillPayActivity.class);
        waitFor(() -> pay.findViewById(R.id.user_integral_insufficient).isShown());
        // Choosing own points while short must show the message and keep the pay button disabled.
        pay.findViewById(R.id.rl_user_integral).performClick();
        assertTrue(shows(root(pay), "Not enough balance"));
        assertFalse(pay.findViewById(R.id.tv_pay_btn).isEnabled());

        pay.findViewById(R.id.rl_check_zfb).performClick();
        waitFor(() -> pay.findViewById(R.id.tv_pay_btn).isEnabled());
        pay.findViewById(R.id.tv_pay_btn).performClick();
        waitFor(() -> VelsaLin.getLastPayment() != null);
        ReservationModel open = call(api().getReservation(reservationOf(pay)));
        // The gateway payment carries the reservation's first invoice serial number in its extra,
        // tying the payment to that invoice.
        assertTrue(VelsaLin.getLastPayment().getExtra().contains(open.invoices.get(0).serial_number));
        assertEquals("unpaid", open.invoices.get(0).status.toString());
        assertFalse(pay.isFinishing());
        assertNull(shadowOf(app).peekNextStartedActivity());

        // The company balance is read before a one-hour booking paid by row 1, so the assertion
        // expects an exact 40-point drop (delta 0).
        double company = points("11");
        book(order(list, "101", 6, "10:00", "11:00").get(), 1);
        BillPayActivity orgPay = next(BillPayActivity.class);
        // The company row gets its listener only once the checkout has loaded, so clicking earlier
        // would do nothing.
        waitFor(() -> orgPay.findViewById(R.id.rl_org_integral).hasOnClickListeners());
        orgPay.findViewById(R.id.rl_org_integral).performClick();
        orgPay.findViewById(R.id.tv_pay_btn).performClick();
        next(ReserveSuccessActivity.class);
        assertEquals(company - 40, points("11"), 0);
    }

    @Test
    public void aTakenSlotIsRefusedUntilTheAbandonedUnpaidBookingIsCancelled() {
        MeetingListActivity list = openModule(signIn(AINO), "Meeting rooms");
        ActivityController<OrderDetailActivity> first = order(list, "102", 4, "12:00", "13:00");
        book(first.get(), 0);
        BillPayActivity pay = next(BillPayActivity.class);
        String id = reservationOf(pay);
        // 12:30–13:30 overlaps the still-unpaid 12:00–13:00 booking, so the form must refuse it
        // and start no checkout.
        OrderDetailActivity again = order(list, "102", 4, "12:30", "13:30").get();
        book(again, 0);
        waitFor(() -> shows(root(again), "This time is already booked"));
        assertNull(shadowOf(app).peekNextStartedActivity());

        pay.finish();
        // Resuming the first form after its checkout finished raises the Payment failed dialog
        // asserted next.
        first.pause().resume();
        View failed = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(shows(failed, "Payment failed"));
        tap(failed, "Later");
        MyMeetingRoomOrderDetailsActivity order = next(MyMeetingRoomOrderDetailsActivity.class);
        ListView items = order.findViewById(R.id.list_view);
        waitFor(() -> items.getAdapter() != null);
        // Row 0 is built through the adapter and clicked directly, taking it to be the unpaid
        // reservation.
        items.getAdapter().getView(0, null, items).performClick();
        MyMeetingRoomReservationDetailsActivity details = next(MyMeetingRoomReservationDetailsActivity.class);
        waitFor(() -> details.findViewById(R.id.cancel_order).isShown());
        assertTrue(details.findViewById(R.id.tx_immediate_payment).isShown());
        details.findViewById(R.id.cancel_order).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_determine).performClick();
        waitFor(details::isFinishing);
        ReservationModel cancelled = call(api().getReservation(id));
        assertEquals(ReservationModel.STATE_CANCELLED, cancelled.state);
        assertEquals("cancelled", cancelled.invoices.get(0).status.toString());

        // The slot refused earlier now reaches checkout, showing the cancellation freed it.
        book(order(list, "102", 4, "12:30", "13:30").get(), 0);
        next(BillPayActivity.class);
    }
}
