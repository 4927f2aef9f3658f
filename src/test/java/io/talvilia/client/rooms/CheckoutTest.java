/*
 * Signs in, opens checkout for a booking and pays it from the user's own points. It then checks
 * the success screen, the points balance and the invoice on the server. The balance is read before
 * checkout so the drop can be measured, and the reservation is fetched by the id the success
 * screen received in its intent.
 */
package io.talvilia.client.rooms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import io.talvilia.client.R;
import io.talvilia.client.model.ReservationModel;
import io.talvilia.client.module.main.activity.MainNewActivity;
import io.talvilia.client.module.mettingRoom.activity.BillPayActivity;
import io.talvilia.client.module.mettingRoom.activity.ReserveSuccessActivity;

/** Pay a booking's bill with the user's own points (enough for it) and land on the success page. */
public class CheckoutTest extends RoomsTestBase {

    @Test
    public void payABookingWithOwnPoints() {
        MainNewActivity main = signIn(AINO);
        // Read before paying; the later assertion expects exactly 40 fewer points in the same
        // account "1".
        double before = points("1");
        BillPayActivity pay = checkout(main, 2);
        // No shortage warning plus a visible points option means the balance covers this bill.
        assertFalse(shows(root(pay), "Not enough points"));
        assertTrue(pay.findViewById(R.id.iv_user_integral).isShown());
        ReserveSuccessActivity done = payWithPoints(pay);
        waitFor(() -> shows(root(done), "10:00-11:00 (1.0 hours)"));
        assertTrue(shows(root(done), "Booking complete"));
        assertEquals(before - 40, points("1"), 0);
        ReservationModel paid = call(api().getReservation(done.getIntent().getStringExtra("reservation_id")));
        assertEquals("paid", paid.invoices.get(0).status.toString());
        assertTrue(done.findViewById(R.id.check_reservation_details).isShown());
    }
}
