/*
 * Creates an unpaid points purchase through the API, finds it in the All orders list, cancels it
 * from its details screen, and then checks the status on the server.
 */
package io.talvilia.client.wallet;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

import io.talvilia.client.R;
import io.talvilia.client.model.InvoiceModel;
import io.talvilia.client.module.main.activity.MainNewActivity;
import io.talvilia.client.module.my.activity.MyOrderActivity;
import io.talvilia.client.module.myOrder.activity.MyMeetingRoomOrderDetailsActivity;

public class MyOrderTest extends WalletTestBase {

    /** An unpaid bill is listed under All orders, and cancelling it from its details cancels it on the server. */
    @Test
    public void unpaidOrderIsListedAndCancelled() {
        MainNewActivity main = mine("13800000001");
        InvoiceModel bill = buyPoints("100");
        tool(main.findViewById(R.id.classification), "All orders");
        MyOrderActivity orders = next(MyOrderActivity.class);
        // Waiting for the order number confirms that the list holds this bill before its row is
        // tapped by its 100 points label.
        waitFor(() -> find(root(orders), "Order no. " + bill.serial_number) != null);
        click(find(root(orders), "100 points"));
        MyMeetingRoomOrderDetailsActivity details = next(MyMeetingRoomOrderDetailsActivity.class);
        waitFor(() -> shows(root(details), bill.serial_number));
        details.findViewById(R.id.cancel_order).performClick();
        // The cancel button opens a confirmation dialog, and the latest dialog's confirm button
        // accepts the cancel.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_determine).performClick();
        waitFor(() -> shows(root(details), "Cancelled"));
        // The status is read again from the server rather than the screen, so it proves that the
        // cancel reached the server.
        assertEquals("cancelled", call(api().getInvoice(bill.id)).status.toString());
    }

    /** An unpaid points plan bill of the user's own account, made through the app's own call. */
    static InvoiceModel buyPoints(String count) {
        Map<String, String> buy = new HashMap<>();
        buy.put("item_count", count);
        buy.put("sales_customer_id", "1");
        // The first invoice in the buy response is taken as the bill for these points; the cast
        // gives it its type.
        return (InvoiceModel) call(api().buyIntegral(buy)).getInvoices().get(0);
    }
}
