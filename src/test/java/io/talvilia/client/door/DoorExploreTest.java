package io.talvilia.client.door;

import static org.robolectric.Shadows.shadowOf;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.dh.bluelock.pub.BlueLockPub;
import org.junit.Test;
import java.time.Duration;
import io.talvilia.client.AppTestBase;
import io.talvilia.client.R;
import io.talvilia.client.module.main.activity.MainNewActivity;

public class DoorExploreTest extends AppTestBase {
    static void dump(View v, String ind) {
        String t = v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : "";
        String id = "";
        try { id = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : ""; } catch (Exception e) {}
        System.out.println(ind + v.getClass().getSimpleName() + " " + id + (v.getVisibility() == View.VISIBLE ? "" : " [hidden]") + t);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), ind + "  ");
    }
    static String get(String path) {
        try {
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(server.baseUrl() + path).openConnection();
            c.setRequestProperty("Authorization", "Bearer " + io.talvilia.client.navigation.SessionStore.getToken());
            return new String(c.getInputStream().readAllBytes(), "UTF-8");
        } catch (Exception e) { throw new RuntimeException(e); }
    }
    static View find(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) { View f = find(((ViewGroup) v).getChildAt(i), text); if (f != null) return f; }
        return null;
    }
    @Test
    public void explore() {
        BlueLockPub.SimulatedLock lock = BlueLockPub.addSimulatedLock("TL0301", "Main entrance", "AA:00:00:00:03:01", -50, "135790");
        BlueLockPub.SimulatedLock lock2 = BlueLockPub.addSimulatedLock("TL0302", "Office 2F", "AA:00:00:00:03:02", -60, "000000");
        BlueLockPub.SimulatedLock lock3 = BlueLockPub.addSimulatedLock("TL0303", "Hervanta", "AA:00:00:00:03:03", -60, "112233");
        MainNewActivity main = signIn("13800000001");
        waitFor(() -> shows(main.getWindow().getDecorView(), "Kamppi"));
        ((View) find(main.getWindow().getDecorView(), "Doors").getParent()).performClick();
        io.talvilia.client.module.lock.activity.EntranceGuardNewActivity door = next(io.talvilia.client.module.lock.activity.EntranceGuardNewActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        waitFor(() -> true);
        dump(door.getWindow().getDecorView(), "");
        View c = door.findViewById(R.id.circelayout);
        ((ViewGroup) c).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        dump(c, "");
        System.out.println("opens " + lock.openCount + " " + lock2.openCount);
        ((ViewGroup) c).getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Dialog dlg = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        System.out.println("DIALOG " + dlg);
        if (dlg != null) dump(dlg.getWindow().getDecorView(), "");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        System.out.println("EVENTS " + get("lock_events"));
    }

    io.talvilia.client.module.lock.activity.EntranceGuardNewActivity door(String phone) {
        MainNewActivity main = signIn(phone);
        waitFor(() -> shows(main.getWindow().getDecorView(), "Kamppi"));
        ((View) find(main.getWindow().getDecorView(), "Doors").getParent()).performClick();
        io.talvilia.client.module.lock.activity.EntranceGuardNewActivity door = next(io.talvilia.client.module.lock.activity.EntranceGuardNewActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        waitFor(() -> true);
        return door;
    }
    @Test
    public void history() {
        BlueLockPub.SimulatedLock lock = BlueLockPub.addSimulatedLock("TL0301", "Main entrance", "AA:00:00:00:03:01", -50, "135790");
        io.talvilia.client.module.lock.activity.EntranceGuardNewActivity d = door("13800000001");
        ((ViewGroup) d.findViewById(R.id.circelayout)).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(() -> get("lock_events").length() > 5);
        d.findViewById(R.id.title_history).performClick();
        android.app.Activity h = next(io.talvilia.client.module.lock.activity.OpenDoorRecordActivity.class);
        waitFor(() -> shows(h.getWindow().getDecorView(), "Main entrance"));
        dump(h.getWindow().getDecorView(), "");
        h.findViewById(R.id.before).performClick();
        waitFor(() -> true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        dump(h.getWindow().getDecorView(), "");
    }
    @Test
    public void problems() {
        io.talvilia.client.module.lock.activity.EntranceGuardNewActivity d = door("13800000001");
        d.findViewById(R.id.tv_common_problems).performClick();
        android.app.Activity h = next(io.talvilia.client.module.Util.activity.CommonProblemsActivity.class);
        dump(h.getWindow().getDecorView(), "");
        h.findViewById(R.id.tv_post_data).performClick();
        waitFor(() -> shows(h.getWindow().getDecorView(), "Thanks"));
        dump(h.getWindow().getDecorView(), "");
    }
    @Test
    public void bind() {
        BlueLockPub.SimulatedLock lock = BlueLockPub.addSimulatedLock("TL0303", "one", "AA:00:00:00:03:03", -50, "112233");
        io.talvilia.client.module.lock.activity.EntranceGuardNewActivity d = door("13800000002");
        d.findViewById(R.id.tv_binding).performClick();
        android.app.Activity h = next(io.talvilia.client.module.bindCard.activity.BindCardLocklistsActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        waitFor(() -> true);
        dump(h.getWindow().getDecorView(), "");
        h.findViewById(R.id.tv_bind_btn).performClick();
        android.app.Activity st = next(io.talvilia.client.module.bindCard.activity.BindCardStateActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        android.app.Activity r = next(io.talvilia.client.module.bindCard.activity.BindCardResultActivity.class);
        dump(r.getWindow().getDecorView(), "");
        System.out.println("KEYS " + lock.cardKeys);
    }
}
