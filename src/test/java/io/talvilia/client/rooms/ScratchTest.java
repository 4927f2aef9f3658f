package io.talvilia.client.rooms;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;

import io.talvilia.client.AppTestBase;
import io.talvilia.client.module.main.activity.MainNewActivity;
import io.talvilia.client.module.mettingRoom.activity.MeetingListActivity;
import io.talvilia.client.module.mettingRoom.activity.MeetingDetailsActivityNew;

public class ScratchTest extends AppTestBase {
    static View find(View v, String text) {
        if (v == null || v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }
    static void click(View v) {
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
    }
    static void dump(View v, String ind) {
        if (v.getVisibility() != View.VISIBLE) return;
        System.out.println(ind + v.getClass().getSimpleName() + " " + (v.getId() > 0x7f000000 ? v.getResources().getResourceEntryName(v.getId()) : "") + (v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : ""));
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), ind + " ");
    }

    @Test
    public void explore() {
        MainNewActivity main = signIn("13800000001");
        waitFor(() -> find(main.getWindow().getDecorView(), "Meeting rooms") != null);
        click(find(main.getWindow().getDecorView(), "Meeting rooms"));
        MeetingListActivity list = next(MeetingListActivity.class);
        waitFor(() -> shows(list.getWindow().getDecorView(), "Sauna Room"));
        dump(list.getWindow().getDecorView(), "");
        list.findViewById(io.talvilia.client.R.id.rl_location).performClick();
        android.content.Intent in = org.robolectric.Shadows.shadowOf(app).getNextStartedActivity();
        System.out.println("DETAILS " + in.getExtras());
        io.talvilia.client.model.MeetingRoomModel room;
        try { room = io.talvilia.client.api.ApiClient.createService(io.talvilia.client.api.ApiService.class).getMeetingRoom("61", "101").execute().body(); } catch (Exception e) { throw new RuntimeException(e); }
        io.talvilia.client.bean.SearchParams sp = new io.talvilia.client.bean.SearchParams();
        java.util.Calendar c = java.util.Calendar.getInstance(); c.add(java.util.Calendar.DATE, 1);
        sp.year = c.get(1); sp.month = c.get(2) + 1; sp.day = c.get(5); sp.startTime = "10:00"; sp.endTime = "11:00"; sp.hours = 1; sp.total = 40;
        io.talvilia.client.navigation.Navigator.openOrderDetail(list, sp, room);
        Activity od = next(io.talvilia.client.module.mettingRoom.activity.OrderDetailActivity.class);
        waitFor(() -> true);
        dump(od.getWindow().getDecorView(), "");
        od.findViewById(io.talvilia.client.R.id.bt_online_booking).performClick();
        android.app.Dialog dlg = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        dump(dlg.getWindow().getDecorView(), "D ");
        dlg.findViewById(io.talvilia.client.R.id.use_but).performClick();
        Activity bp = next(io.talvilia.client.module.mettingRoom.activity.BillPayActivity.class);
        waitFor(() -> true);
        System.out.println("T " + System.currentTimeMillis()); dump(bp.getWindow().getDecorView(), "B ");
        bp.findViewById(io.talvilia.client.R.id.rl_user_integral).performClick();
        bp.findViewById(io.talvilia.client.R.id.tv_pay_btn).performClick();
        Activity ok = next(io.talvilia.client.module.mettingRoom.activity.ReserveSuccessActivity.class);
        waitFor(() -> true);
        System.out.println("T " + System.currentTimeMillis()); dump(ok.getWindow().getDecorView(), "S ");
        ok.findViewById(io.talvilia.client.R.id.check_reservation_details).performClick();
        Activity od2 = next(io.talvilia.client.module.myOrder.activity.MyMeetingRoomOrderDetailsActivity.class);
        waitFor(() -> shows(od2.getWindow().getDecorView(), "Sauna"));
        System.out.println("T " + System.currentTimeMillis()); dump(od2.getWindow().getDecorView(), "O ");
        android.widget.ListView lv = od2.findViewById(io.talvilia.client.R.id.list_view);
        lv.measure(0,0); lv.layout(0,0,1000,2000);
        View row = lv.getAdapter().getView(0, null, lv);
        row.performClick(); System.out.println("T " + System.currentTimeMillis());
        Activity rd = next(io.talvilia.client.module.myOrder.activity.MyMeetingRoomReservationDetailsActivity.class);
        waitFor(() -> shows(rd.getWindow().getDecorView(), "Sauna"));
        dump(rd.getWindow().getDecorView(), "R ");
        rd.findViewById(io.talvilia.client.R.id.increase).performClick();
        Activity fc = next(io.talvilia.client.module.Util.activity.FragmentContainerActivity.class);
        waitFor(() -> shows(fc.getWindow().getDecorView(), "Liisa"));
        dump(fc.getWindow().getDecorView(), "F ");
        android.widget.ListView ul = fc.findViewById(io.talvilia.client.R.id.user_list);
        for (int k = 0; k < ul.getAdapter().getCount(); k++) System.out.println("EMP " + ((io.talvilia.client.model.UserModel) ul.getAdapter().getItem(k)).name + " " + ((io.talvilia.client.model.UserModel) ul.getAdapter().getItem(k)).isSelected);
        ul.performItemClick(null, 1, 1);
        fc.findViewById(io.talvilia.client.R.id.title_right_text).performClick();
        for (int k = 0; k < 50; k++) waitFor(() -> true);
        for (io.talvilia.client.model.UserModel u : io.talvilia.client.module.myOrder.activity.MyMeetingRoomReservationDetailsActivity.attendees) System.out.println("ATT " + u.name);
        System.out.println("RV " + ((android.support.v7.widget.RecyclerView) rd.findViewById(io.talvilia.client.R.id.participants)).getAdapter().getItemCount());
        waitFor(() -> shows(rd.getWindow().getDecorView(), "Liisa"));
        dump(rd.getWindow().getDecorView(), "R2 ");
        rd.findViewById(io.talvilia.client.R.id.tx_cancel_order).performClick();
        android.app.Dialog dlg2 = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        dlg2.findViewById(io.talvilia.client.R.id.tv_determine).performClick();
        waitFor(() -> rd.isFinishing());
    }
}
