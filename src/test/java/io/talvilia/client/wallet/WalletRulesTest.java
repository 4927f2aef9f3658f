/*
 * Walks a signed-in user through the wallet screens and checks both what the screens show and what
 * the app's own API reports afterwards. Each test signs in by phone number and moves through the
 * Mine tab, home modules and tool grids with the steps of WalletTestBase, and some first create
 * server data through call(api()...) so that the screens have something to show. pickDate and
 * first serve the date-picker steps: first finds the picker inside the latest dialog and pickDate
 * sets it and confirms.
 */
package io.talvilia.client.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import io.talvilia.client.R;
import io.talvilia.client.model.InvoiceModel;
import io.talvilia.client.module.IntegralMall.IntegralMallActivity;
import io.talvilia.client.module.IntegralMall.IntegralMallOrderActivity;
import io.talvilia.client.module.integral.Activity.MyIntegralActivity;
import io.talvilia.client.module.main.activity.MainNewActivity;
import io.talvilia.client.module.mettingRoom.activity.BillPayActivity;
import io.talvilia.client.module.mettingRoom.activity.ReserveSuccessActivity;
import io.talvilia.client.module.my.activity.BillDetailsActivity;
import io.talvilia.client.module.my.activity.MyOrderActivity;
import io.talvilia.client.module.myOrder.activity.MyMeetingRoomOrderDetailsActivity;
import io.talvilia.client.module.myWealth.CustomTopUpActivity;
import io.talvilia.client.module.myWealth.WealthPageActivity;
import io.talvilia.client.module.myWealth.WealthTopUpActivity;
import io.talvilia.client.module.station.StationReservationActivity;
import io.talvilia.client.module.station.StationReservationDetailsActivity;
import io.talvilia.client.module.station.StationReservationDetailsLisrActivity;

/** Rules and error paths under the wallet jobs: desk conflicts and cancelling, cart stock, points, bills. */
public class WalletRulesTest extends WalletTestBase {

    @Test
    public void desksBookedForADayAreTakenUntilTheBookingIsCancelled() {
        // The desks are booked through the API before any screen opens, so the seat list has to
        // load the booking from the server.
        MainNewActivity main = signIn("13800000002");
        Calendar day = Calendar.getInstance();
        // The booking is for tomorrow, one day after the date the seat list starts on, so the
        // seats only turn disabled once that day is picked.
        day.add(Calendar.DATE, 1);
        Map<String, Object> book = new HashMap<>();
        book.put("location_id", "61");
        // %tF formats the calendar as yyyy-MM-dd, so start and end span the whole booked day from
        // 00:00 to 23:59.
        book.put("start_at", String.format("%tF 00:00", day));
        book.put("end_at", String.format("%tF 23:59", day));
        book.put("desk_ids", java.util.Arrays.asList("2011", "2012", "2013", "2021"));
        call(api().createDeskReservation(book));

        module(main, "Hot desks");
        StationReservationActivity desks = next(StationReservationActivity.class);
        // Waiting for A-01 before opening the picker makes sure the list has loaded for its
        // starting date, so the later switch to disabled can only come from picking the booked
        // day.
        waitFor(() -> find(root(desks), "A-01") != null);
        desks.findViewById(R.id.choose_time).performClick();
        pickDate(day);
        waitFor(() -> !find(root(desks), "A-01").isEnabled());

        mineTab(main);
        tool(main.findViewById(R.id.classification), "Desk bookings");
        MyOrderActivity orders = next(MyOrderActivity.class);
        waitFor(() -> find(root(orders), "Kamppi") != null);
        click(find(root(orders), "Kamppi"));
        MyMeetingRoomOrderDetailsActivity order = next(MyMeetingRoomOrderDetailsActivity.class);
        waitFor(() -> find(root(order), "Desk A1") != null);
        click(find(root(order), "Desk A1"));
        StationReservationDetailsActivity details = next(StationReservationDetailsActivity.class);
        // The cancel button turning visible is the sign that the booking details have loaded.
        waitFor(() -> details.findViewById(R.id.cancel_order).getVisibility() == View.VISIBLE);
        click(details.findViewById(R.id.more_more));
        // The list screen opened from more_more is checked while the details screen stays open, so
        // the cancel button is still reachable afterwards.
        assertTrue(shows(root(next(StationReservationDetailsLisrActivity.class)), "Private Office 2F · P-201"));
        details.findViewById(R.id.cancel_order).performClick();
        // Cancelling only takes effect after tv_determine in the confirmation dialog is tapped.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_determine).performClick();
        // The details screen finishing is the sign that the cancel request has come back.
        waitFor(details::isFinishing);
        Map<String, String> that = new HashMap<>();
        that.put("location_id", "61");
        that.put("start_at", String.format("%tF 00:00", day));
        that.put("end_at", String.format("%tF 23:59", day));
        // The same day range as the booking is queried again, and an empty answer shows that the
        // cancel reached the server.
        assertTrue(call(api().getDeskReservations(that)).isEmpty());
    }

    @Test
    public void theCartStopsAtTheStockAndPointsShortOfTheBillCannotPay() {
        module("13800000003", "Cafe");
        IntegralMallActivity mall = next(IntegralMallActivity.class);
        waitFor(() -> find(root(mall), "Snacks") != null);
        click(find(root(mall), "Snacks"));
        waitFor(() -> find(root(mall), "Cinnamon bun") != null);
        // The item name sits two levels below the row that holds its add button, so the row is
        // reached by going up twice.
        View bun = (View) find(root(mall), "Cinnamon bun").getParent().getParent();
        for (int i = 0; i < 3; i++) click(bun.findViewById(R.id.right_dish_add));
        // Three taps on add leave the count at 2, showing that the cart stops at the item's stock.
        assertTrue(shows(bun, "2"));
        click(mall.findViewById(R.id.shopping_cart));
        Dialog cart = ShadowDialog.getLatestDialog();
        assertTrue(shows(cart.getWindow().getDecorView(), "Cinnamon bun"));
        click(cart.findViewById(R.id.right_dish_remove));
        cart.dismiss();
        // The looper is drained after the dialog closes so that the cart total is redrawn before
        // it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shows(mall.findViewById(R.id.shopping_cart_total_num), "1"));
        mall.findViewById(R.id.shopping_cart_total_tv).performClick();
        IntegralMallOrderActivity order = next(IntegralMallOrderActivity.class);
        order.findViewById(R.id.shopping_cart_total_tv).performClick();
        useFirstAccount();
        BillPayActivity pay = next(BillPayActivity.class);
        waitFor(() -> pay.findViewById(R.id.user_integral_insufficient).getVisibility() == View.VISIBLE);
        click(pay.findViewById(R.id.rl_user_integral));
        // Tapping the points row when the balance is too low shows the message and leaves the pay
        // button disabled.
        assertTrue(shows(root(pay), "Not enough balance"));
        assertFalse(pay.findViewById(R.id.tv_pay_btn).isEnabled());
        // The order created above stays unpaid on the server; get(0) takes it to be the first
        // product-reservation invoice.
        assertEquals("unpaid", call(api().getInvoices(Collections.singletonMap("invoice_type", "product_reservation"))).invoices.get(0).status.toString());
    }

    @Test
    public void aCustomTopUpPreviewsItsPriceAndGiftAndBillsIt() {
        MainNewActivity main = mine("13800000001");
        main.findViewById(R.id.rl_wealth).performClick();
        next(WealthPageActivity.class).findViewById(R.id.top_up).performClick();
        WealthTopUpActivity top = next(WealthTopUpActivity.class);
        waitFor(() -> find(root(top), "100 Points") != null);
        click(top.findViewById(R.id.top_up));
        CustomTopUpActivity custom = next(CustomTopUpActivity.class);
        ((EditText) custom.findViewById(R.id.edit_integral)).setText("1200");
        // Moving the main-looper clock on by 500 ms runs any work the text change posted with a
        // delay up to that long, before the preview is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // 1200 points are expected to cost ¥12.0, which is 100 points per yuan, and to bring in
        // 1350 points, which is 150 on top.
        waitFor(() -> shows(root(custom), "You receive: 1350 Points") && shows(root(custom), "¥12.0"));
        click(custom.findViewById(R.id.button));
        // The bill asks for the same 12 yuan that the preview showed.
        assertTrue(shows(root(next(BillPayActivity.class)), "To pay: 12"));
    }

    @Test
    public void anotherMonthOfPointsHistoryIsEmpty() {
        MainNewActivity main = mine("13800000001");
        // This is expected to leave a -3 entry in this month's points history, which the wait
        // below looks for.
        MyIntegralTest.payCoffeeWithPoints();
        main.findViewById(R.id.rl_integral_history).performClick();
        MyIntegralActivity history = next(MyIntegralActivity.class);
        waitFor(() -> shows(root(history), "-3"));
        history.findViewById(R.id.choose_time).performClick();
        Calendar last = Calendar.getInstance();
        // Going back one month from now gives a month in which nothing was spent.
        last.add(Calendar.MONTH, -1);
        pickDate(last);
        waitFor(() -> history.findViewById(R.id.rl_no_data).getVisibility() == View.VISIBLE);
        // Besides the no-data panel showing, this month's entry must be gone from the screen.
        assertFalse(shows(root(history), "-3"));
    }

    @Test
    public void aCompanyBillShowsItsLeaseAndOpensPayment() {
        MainNewActivity main = mine("13800000001");
        tool(main.findViewById(R.id.ll_enterprise_tools), "Bills");
        MyOrderActivity bills = next(MyOrderActivity.class);
        waitFor(() -> find(root(bills), "Deposit") != null);
        assertTrue(shows(root(bills), "Rent"));
        click(find(root(bills), "Deposit"));
        BillDetailsActivity bill = next(BillDetailsActivity.class);
        // The bill details have loaded once the unpaid state and the leased office both show.
        waitFor(() -> shows(root(bill), "Unpaid") && shows(root(bill), "Private Office 2F"));
        click(bill.findViewById(R.id.rl_but_reserved));
        assertTrue(shows(root(next(BillPayActivity.class)), "To pay: 4000"));
    }

    @Test
    public void anUnpaidOrderIsPaidWithPointsFromTheOrderList() {
        MainNewActivity main = mine("13800000001");
        Map<String, String> buy = new HashMap<>();
        // products_info is sent as a JSON text inside the form fields, here two of product 2.
        buy.put("products_info", "[{\"product_id\":\"2\",\"quantity\":\"2\"}]");
        InvoiceModel bill = call(api().createProductReservation(buy)).invoices.get(0);
        tool(main.findViewById(R.id.classification), "All orders");
        MyOrderActivity orders = next(MyOrderActivity.class);
        // The row is located by the serial number of the order just created, so other orders in
        // the list cannot be tapped by mistake.
        waitFor(() -> find(root(orders), "Order no. " + bill.serial_number) != null);
        View row = find(root(orders), "Order no. " + bill.serial_number);
        while (!(row.getParent() instanceof android.support.v7.widget.RecyclerView)) row = (View) row.getParent();
        click(row.findViewById(R.id.text_immediate_payment));
        useFirstAccount();
        BillPayActivity pay = next(BillPayActivity.class);
        waitFor(() -> pay.findViewById(R.id.rl_user_integral).getVisibility() == View.VISIBLE);
        click(pay.findViewById(R.id.rl_user_integral));
        click(pay.findViewById(R.id.tv_pay_btn));
        assertTrue(shows(root(next(ReserveSuccessActivity.class)), "Purchase"));
        // The server reading the bill as paid shows that the payment made through the screens
        // reached it.
        assertEquals("paid", call(api().getInvoice(bill.id)).status.toString());
    }

    /** Sets the open picker dialog's date and confirms it. */
    static void pickDate(Calendar c) {
        Dialog d = ShadowDialog.getLatestDialog();
        DatePicker picker = first(d.getWindow().getDecorView(), DatePicker.class);
        // Calendar.MONTH counts from 0, the same as the month argument of updateDate, so it is
        // passed on unchanged.
        picker.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        // android.R.id.button1 is the dialog's positive button, which confirms the chosen date.
        d.findViewById(android.R.id.button1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Searches depth-first, checking a view before its children, and returns the first view of the
     * type or null. Unlike find, it does not skip hidden views.
     */
    static <T extends View> T first(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T f = first(((ViewGroup) v).getChildAt(i), type);
                if (f != null) return f;
            }
        }
        return null;
    }
}
