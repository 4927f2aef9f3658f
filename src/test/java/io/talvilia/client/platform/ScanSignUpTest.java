/*
 * Covers orders that start outside the app's own screens: a scanned copy code reserves a copy
 * order, a scanned print code opens a web page whose sign-up message reserves a print job, and a
 * web page's activity sign-up books free tickets. Each sign-up shows a dialog with a preselected
 * paying customer, confirmed by confirmPayer, then opens either the payment screen or, for free
 * tickets, the success screen. Server tables are read afterwards to check the stored order.
 */
package io.talvilia.client.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.webkit.WebView;

import com.baozi.Zxing.CaptureActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import io.talvilia.client.R;
import io.talvilia.client.module.activitys.JavaScriptWebActivity;
import io.talvilia.client.module.main.activity.MainNewActivity;
import io.talvilia.client.module.mettingRoom.activity.BillPayActivity;
import io.talvilia.client.module.mettingRoom.activity.ReserveSuccessActivity;
import io.talvilia.client.navigation.Navigator;

/** Scanned print and copy codes, and sign-ups sent by web pages, become orders to pay. */
public class ScanSignUpTest extends PlatformTestBase {

    /** Scans a code from the main screen as the home grid's scan module does; the camera was allowed before. */
    private void scan(Activity main, String code) {
        // The scanner is told in advance which code to return, and camera permission is granted
        // before it opens, so no permission prompt intervenes; the capture screen's result then
        // goes back to the main screen, which handles the code.
        CaptureActivity.setNextResult(code);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        Navigator.openScanner(main);
        returnResult(main, next(CaptureActivity.class));
    }

    /** Confirms the paying customer the sign-up dialog preselects. */
    private static void confirmPayer() {
        // Only the most recent dialog is used, so the sign-up dialog must be the last one shown.
        ShadowDialog.getLatestDialog().findViewById(R.id.use_but).performClick();
    }

    @Test
    public void scannedCopyCodeIsReservedAndOpensItsPayment() throws Exception {
        MainNewActivity main = signIn("13800000001");
        // A copy code with an order number and station; the payer dialog comes first, and the test
        // waits for the customer's name to load in it.
        scan(main, "https://print.example/print?type=copy&order_no=CP-1001&station_id=P1");
        Dialog payer = ShadowDialog.getLatestDialog();
        waitFor(() -> shows(payer.getWindow().getDecorView(), "Nordlight"));
        confirmPayer();
        Activity pay = next(BillPayActivity.class);
        waitFor(() -> shows(pay.getWindow().getDecorView(), "To pay: 5"));
        // The copy order is already marked reserved when the payment screen shows 5 to pay.
        assertEquals("reserved", row("copy_orders", "order_no", "CP-1001").get("status").getAsString());
    }

    @Test
    public void printCodeOpensAPageWhosePrintJobIsReservedOnlyOnce() throws Exception {
        MainNewActivity main = signIn("13800000001");
        scan(main, "https://print.example/print?printer_id=P1");
        JavaScriptWebActivity web = next(JavaScriptWebActivity.class);
        // The scanned URL is loaded with source=app and space_id=6 appended.
        assertEquals("https://print.example/print?printer_id=P1&source=app&space_id=6",
                shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
        // The same message is sent twice: the first reserves job 1 and opens payment for 6, and
        // the second must be refused with the file-name message, so the job is reserved only once.
        String signUp = "{\"type\":\"printSignUp\",\"data\":{\"location_id\":\"61\",\"job_ids\":\"1\",\"printer_id\":\"P1\"}}";
        pageSends(web, signUp);
        confirmPayer();
        Activity pay = next(BillPayActivity.class);
        waitFor(() -> shows(pay.getWindow().getDecorView(), "To pay: 6"));
        // The second message goes to the same web screen after payment opened; it is confirmed
        // again, and the refusal shows on the web screen instead of a new payment.
        pageSends(web, signUp);
        confirmPayer();
        waitFor(() -> shows(web.getWindow().getDecorView(), "slides.pdf is already in an order"));
    }

    @Test
    public void freeActivityTicketIsSignedUpWithoutPayment() throws Exception {
        MainNewActivity main = signIn("13800000001");
        // The activities page is opened from the home screen's more-activities entry.
        main.findViewById(R.id.more_wonderful_activities).performClick();
        JavaScriptWebActivity web = next(JavaScriptWebActivity.class);
        // Two tickets of ticket 1 for activity 1; the next screen is the success screen, with no
        // payment step.
        pageSends(web, "{\"type\":\"activitySignUp\",\"data\":{\"act_id\":1,\"ticket_id\":1,\"ticket_count\":2}}");
        confirmPayer();
        Activity done = next(ReserveSuccessActivity.class);
        assertTrue(shows(done.getWindow().getDecorView(), "Signed up"));
        JsonObject order = row("activity_orders", "activity_id", "1");
        assertEquals("1", order.get("ticket_id").getAsString());
        // unit holds the ticket count sent by the page, 2.
        assertEquals(2, order.get("unit").getAsInt());
    }
}
