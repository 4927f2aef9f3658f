package io.talvilia.client.door;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.Scanner;

import io.talvilia.client.AppTestBase;
import io.talvilia.client.module.lock.activity.EntranceGuardNewActivity;
import io.talvilia.client.module.main.activity.MainNewActivity;
import io.talvilia.client.navigation.SessionStore;

/** Steps shared by the door tests: the home tab, the door screen and the server's door records. */
abstract class DoorTestBase extends AppTestBase {

    MainNewActivity home(String phone) {
        MainNewActivity main = signIn(phone);
        waitFor(() -> shows(root(main), "Kamppi"));
        return main;
    }

    /** Signs in, taps the Doors tile on the home grid and lets the door screen's first scan end. */
    EntranceGuardNewActivity doors(String phone) {
        tap(home(phone), "Doors");
        EntranceGuardNewActivity doors = next(EntranceGuardNewActivity.class);
        scan();
        return doors;
    }

    static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    /** The view showing exactly the text (a grid tile's title, a lock's name...). */
    static View find(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** Taps the row or tile holding the text. */
    static void tap(Activity a, String text) {
        ((View) find(root(a), text).getParent()).performClick();
    }

    static void idle(long ms) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Lets a lock scan run out (a first scan lasts 1.2 s) and its calls answer. */
    static void scan() {
        idle(1300);
        waitFor(() -> true);
    }

    /** GET on the server stand-in as the signed-in user. */
    static String get(String path) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
            c.setRequestProperty("Authorization", "Bearer " + SessionStore.getToken());
            try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
                return s.useDelimiter("\\A").next();
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
