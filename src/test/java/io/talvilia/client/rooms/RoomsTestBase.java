package io.talvilia.client.rooms;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.Collections;

import io.talvilia.client.AppTestBase;
import io.talvilia.client.R;
import io.talvilia.client.api.ApiClient;
import io.talvilia.client.api.ApiService;
import io.talvilia.client.bean.SearchParams;
import io.talvilia.client.model.HomeModel;
import io.talvilia.client.module.main.activity.MainNewActivity;
import io.talvilia.client.module.mettingRoom.activity.BillPayActivity;
import io.talvilia.client.module.mettingRoom.activity.MeetingListActivity;
import io.talvilia.client.module.mettingRoom.activity.OrderDetailActivity;
import io.talvilia.client.module.mettingRoom.activity.ReserveSuccessActivity;
import io.talvilia.client.navigation.Navigator;
import retrofit2.Call;

/** Steps shared by the room booking, checkout and reservation tests. */
abstract class RoomsTestBase extends AppTestBase {
    static final String AINO = "13800000001";

    static ApiService api() {
        return ApiClient.createService(ApiService.class);
    }

    /** Runs one call of the app's own client (with the signed-in session) against the server. */
    static <T> T call(Call<T> c) {
        try {
            return c.execute().body();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    /** Taps the visible text the way a finger does: on the nearest view that listens for clicks. */
    static void tap(View root, String text) {
        View v = find(root, text);
        if (v == null) throw new AssertionError("no view shows " + text);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
    }

    private static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    /** Opens a rooms module ("Meeting rooms", "Event rooms") from the home tab. */
    MeetingListActivity openModule(MainNewActivity main, String title) {
        waitFor(() -> find(root(main), title) != null);
        tap(root(main), title);
        return next(MeetingListActivity.class);
    }

    /**
     * Opens the booking form the way the room screen's booking button does (Navigator.openOrderDetail
     * with the day and the picked slot), since that screen stops in onCreate on DateUtils2's blanked
     * pattern. Kept as a controller so a test can resume it.
     */
    ActivityController<OrderDetailActivity> order(Activity from, String roomId, int days, String start, String end) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, days);
        SearchParams p = new SearchParams();
        p.year = day.get(Calendar.YEAR);
        p.month = day.get(Calendar.MONTH) + 1;
        p.day = day.get(Calendar.DAY_OF_MONTH);
        p.startTime = start;
        p.endTime = end;
        p.hours = (minutes(end) - minutes(start)) / 60.0;
        Navigator.openOrderDetail(from, p, call(api().getMeetingRoom(null, roomId)));
        return Robolectric.buildActivity(OrderDetailActivity.class, shadowOf(app).getNextStartedActivity()).setup();
    }

    private static int minutes(String hhmm) {
        return Integer.parseInt(hhmm.substring(0, 2)) * 60 + Integer.parseInt(hhmm.substring(3));
    }

    /** Books with the payer at this row of the payment options (0: myself, 1: my company). */
    static void book(OrderDetailActivity form, int payer) {
        form.findViewById(R.id.bt_online_booking).performClick();
        Dialog options = ShadowDialog.getLatestDialog();
        ListView list = options.findViewById(R.id.list);
        list.getAdapter().getView(payer, null, list).findViewById(R.id.linear_layout).performClick();
        options.findViewById(R.id.use_but).performClick();
    }

    /** Books the room on the home module's path for the user and opens the checkout with its points row. */
    BillPayActivity checkout(MainNewActivity main, int days) {
        book(order(openModule(main, "Meeting rooms"), "101", days, "10:00", "11:00").get(), 0);
        BillPayActivity pay = next(BillPayActivity.class);
        waitFor(() -> pay.findViewById(R.id.rl_user_integral).hasOnClickListeners());
        return pay;
    }

    /** Pays at the checkout with the user's own points. */
    ReserveSuccessActivity payWithPoints(BillPayActivity pay) {
        pay.findViewById(R.id.rl_user_integral).performClick();
        pay.findViewById(R.id.tv_pay_btn).performClick();
        return next(ReserveSuccessActivity.class);
    }

    /** The reservation a checkout screen is paying for. */
    static String reservationOf(BillPayActivity pay) {
        return pay.getIntent().getBundleExtra("pay_souce_type").getString("order_id");
    }

    static double points(String customerId) {
        for (HomeModel.SalesCustomersModel c : call(api().getHomeData(Collections.<String, String>emptyMap())).sales_customers) {
            if (c.id.equals(customerId)) return c.points.getBalance();
        }
        throw new AssertionError("no customer " + customerId);
    }
}
