/*
 * Drives the hot-desk booking flow for one user: it opens the desk module, switches location
 * through a popup list, picks a desk and books it, then checks the pay screen and the server's
 * records. The screen steps run first and the API reads come last, so the server is queried only
 * after the booking has been sent.
 */
package io.talvilia.client.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import org.junit.Test;

import java.util.Collections;

import io.talvilia.client.R;
import io.talvilia.client.model.InvoiceModel;
import io.talvilia.client.module.mettingRoom.activity.BillPayActivity;
import io.talvilia.client.module.station.StationReservationActivity;

public class DeskReservationTest extends WalletTestBase {

    /** A desk picked at another location is reserved for the day and its 40.00 bill opens for payment. */
    @Test
    public void bookingADeskBillsTheDay() {
        module("13800000002", "Hot desks");
        StationReservationActivity desks = next(StationReservationActivity.class);
        // Both the first desk and the current location label must be on screen before the location
        // is tapped.
        waitFor(() -> find(root(desks), "A-01") != null && find(root(desks), "Helsinki-Kamppi") != null);
        click(find(root(desks), "Helsinki-Kamppi"));
        ListView locations = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.rightLv);
        // Position 1 is the second row of the popup's list; the wait for Q-01 below shows the
        // desks have reloaded for that location.
        locations.performItemClick(null, 1, 1);
        waitFor(() -> find(root(desks), "Q-01") != null);
        click(find(root(desks), "Q-01"));
        assertTrue(shows(root(desks), "1 selected") && shows(root(desks), "¥40"));
        desks.findViewById(R.id.bt_online_booking).performClick();
        useFirstAccount();
        BillPayActivity pay = next(BillPayActivity.class);
        assertTrue(shows(root(pay), "To pay: 40"));

        // The first desk_reservation invoice is taken to be the one just made, and nothing has
        // paid it.
        InvoiceModel bill = call(api().getInvoices(Collections.singletonMap("invoice_type", "desk_reservation"))).invoices.get(0);
        assertEquals("unpaid", bill.status.toString());
        assertEquals("Q-01", call(api().getDeskReservation(bill.line_items.get(0).resource.resource_id)).desks.get(0).desk.serial_number);
    }
}
