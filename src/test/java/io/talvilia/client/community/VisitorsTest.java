/*
 * Drives the visitors screens end to end against the test server. Each test creates a visit
 * through the API with the static helper, then opens the list from the home grid or the Mine tab
 * and follows a row into its detail screen. The list is opened once before any visit exists, to
 * check the empty case, and again after creating one, because it loads its rows when it opens.
 * Dates come from the current clock, so the visit always lies two days ahead, and the detail check
 * rebuilds that same day in the screen's own format.
 */
package io.talvilia.client.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;

import io.talvilia.client.R;
import io.talvilia.client.module.InviteVisitors.LnviteVisitorsActivity;
import io.talvilia.client.module.InviteVisitors.MyLnviteVisitorsActivity;
import io.talvilia.client.module.communityIntroduced.AppointmentSuccessActivity;
import io.talvilia.client.module.main.activity.MainNewActivity;

/**
 * The invitation and visit forms cannot open: both round the time shown through
 * DateUtils2.roundUpToHalfHour, whose pattern the first commit hides (toString("")). The records
 * and their details run; the visits they show are made through the server's API.
 */
public class VisitorsTest extends CommunityTestBase {
    /**
     * Milliseconds in one day, 24 × 60 × 60 × 1000 = 86,400,000, used to move the visit date
     * forward.
     */
    static final long DAY = 86400000L;

    /**
     * Posts a visit for location 61 two days from now and returns the id the server assigns. type
     * picks an invitation or a request, and visitorType picks the kind the detail screen names.
     * The name is spliced into the JSON without escaping, so it must not contain quotes.
     */
    static String visit(String type, String name, String visitorType) {
        String date = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + 2 * DAY));
        // expect_arrival_time 600 is shown later as 10:00 on the detail screen, which is 600
        // minutes after midnight (600 / 60 = 10 hours).
        return call("POST", "visitors", "{\"location_id\":\"61\",\"info\":{\"name\":\"" + name + "\",\"phone_num\":\"13900000001\","
                + "\"expect_arrival_date\":\"" + date + "\",\"expect_arrival_time\":600,\"request_type\":\"" + type
                + "\",\"visitor_type\":\"" + visitorType + "\"}}").getAsJsonObject().get("id").getAsString();
    }

    /**
     * The grid's adapter fills after the tab loads, so the wait for at least one item comes before
     * the row named "Visitors" is clicked.
     */
    static void openVisitorsModule(MainNewActivity main) {
        GridView apps = tab(main, 0).findViewById(R.id.member_apps);
        waitFor(() -> apps.getAdapter().getCount() > 0);
        clickRow(apps, "Visitors");
    }

    @Test
    public void theVisitorsModuleListsInvitationsAndOpensOne() {
        MainNewActivity main = signIn(AINO);
        openVisitorsModule(main);
        next(MyLnviteVisitorsActivity.class);
        // With no invitations yet the list hands over to the invitation form.
        assertEquals(LnviteVisitorsActivity.class.getName(), nextIntent().getComponent().getClassName());

        // The invitation is created only after the empty check, so the second opening of the
        // module lists it.
        visit("invite", "Olli Guest", "_visitor");
        openVisitorsModule(main);
        MyLnviteVisitorsActivity list = next(MyLnviteVisitorsActivity.class);
        waitFor(() -> shows(screen(list), "Olli Guest"));
        // The row shows the location name and the upcoming state as well as the guest's name.
        assertTrue(shows(screen(list), "Kamppi") && shows(screen(list), app.getString(R.string.visit_upcoming)));
        // Opened from the module, the list keeps its add button visible. Opened from the Mine tab,
        // the second test shows it hidden.
        assertEquals(View.VISIBLE, list.findViewById(R.id.btn_add_task).getVisibility());

        clickRow((ListView) list.findViewById(R.id.list_view), "Olli Guest");
        AppointmentSuccessActivity detail = next(AppointmentSuccessActivity.class);
        waitFor(() -> shows(screen(detail), app.getString(R.string.invitation_upcoming)));
        // The detail screen writes the date with dots, unlike the yyyy-MM-dd sent to the server,
        // so the expected text is rebuilt from the same two-day offset.
        String day = new SimpleDateFormat("yyyy.MM.dd").format(new Date(System.currentTimeMillis() + 2 * DAY));
        assertTrue(shows(screen(detail), day + " 10:00") && shows(screen(detail), app.getString(R.string.visitors)));
        // Sharing opens a popup window rather than a new activity, so the check reads the latest
        // popup the shadow application recorded.
        detail.findViewById(R.id.invite_share).performClick();
        waitFor(() -> shows(shadowOf(app).getLatestPopupWindow().getContentView(), "SMS"));
    }

    @Test
    public void visitRequestsShowFromTheMineTabAsAwaitingApproval() {
        MainNewActivity main = signIn(AINO);
        // Tab index 4 is the Mine tab, and its appointment row opens the same list activity as the
        // module.
        tab(main, 4).findViewById(R.id.rl_my_appointment).performClick();
        MyLnviteVisitorsActivity empty = next(MyLnviteVisitorsActivity.class);
        waitFor(() -> empty.findViewById(R.id.rl_no_data).getVisibility() == View.VISIBLE);
        // Reached this way, the list hides the add button even while it shows its no-data panel.
        assertEquals(View.GONE, empty.findViewById(R.id.btn_add_task).getVisibility());

        // A request of the tour kind rather than an invitation, so the list shows it as awaiting
        // approval.
        visit("request", "Aino Virtanen", "_tour");
        tab(main, 4).findViewById(R.id.rl_my_appointment).performClick();
        MyLnviteVisitorsActivity list = next(MyLnviteVisitorsActivity.class);
        waitFor(() -> shows(screen(list), app.getString(R.string.approving)));
        clickRow((ListView) list.findViewById(R.id.list_view), "Aino Virtanen");
        AppointmentSuccessActivity detail = next(AppointmentSuccessActivity.class);
        waitFor(() -> shows(screen(detail), app.getString(R.string.visit_submitted)));
        assertTrue(shows(screen(detail), app.getString(R.string.tour)));
        // A submitted request offers neither sharing nor cancelling, so both views must be hidden.
        assertFalse(detail.findViewById(R.id.invite_share).getVisibility() == View.VISIBLE || detail.findViewById(R.id.ll_cancel).getVisibility() == View.VISIBLE);
    }
}
