package io.talvilia.client.services;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.NumberPicker;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Scanner;

import io.talvilia.client.AppTestBase;
import io.talvilia.client.R;
import io.talvilia.client.module.main.activity.MainNewActivity;
import io.talvilia.client.module.main.activity.MoreFunctionsActivity;
import io.talvilia.client.navigation.SessionStore;

/** Sign-in, tab, module and server steps shared by the services, tasks, messages and schedule tests. */
abstract class ServicesTestBase extends AppTestBase {

    static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    /** Taps a tab of the main screen: 0 home, 1 community, 2 schedule, 3 messages, 4 mine. */
    static void tab(MainNewActivity main, int index) {
        ((ViewGroup) ((ViewGroup) main.findViewById(R.id.common_tab_layout)).getChildAt(0)).getChildAt(index).performClick();
        // Run the tab switch's pending work before the caller inspects the new tab.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a module on the home tab, through "More" when it is not among the first cells. */
    void module(MainNewActivity main, String title) {
        // "More" appearing means the module grid has been filled.
        waitFor(() -> shows(root(main), "More"));
        GridView grid = main.findViewById(R.id.member_apps);
        View cell = child(grid, title);
        if (cell != null) {
            cell.performClick();
            return;
        }
        // The last cell of the home grid is taken to be "More".
        grid.getChildAt(grid.getChildCount() - 1).performClick();
        GridView all = next(MoreFunctionsActivity.class).findViewById(R.id.member_apps);
        shadowOf(Looper.getMainLooper()).idle();
        cell = child(all, title);
        all.performItemClick(cell, all.indexOfChild(cell), 0);
    }

    /** The first direct child of a list that shows the text, or null. */
    static View child(ViewGroup list, String text) {
        // Only direct children are checked. A match deep inside a row returns the whole row, and
        // only laid-out rows can match.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), text)) return list.getChildAt(i);
        }
        return null;
    }

    /** The class name of the next screen the app starts, leaving it unstarted. */
    String opened() {
        // peek waits without consuming, while get consumes. A second call therefore sees the start
        // after this one.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity().getComponent().getClassName();
    }

    /** Sets the wheels of the picker dialog now showing to the given rows and confirms. */
    static void pick(int... rows) {
        Dialog picker = ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = new ArrayList<>();
        wheels(picker.getWindow().getDecorView(), wheels);
        // Rows map to wheels in depth-first view order. Extra wheels are left alone, and extra
        // rows throw IndexOutOfBoundsException.
        for (int i = 0; i < rows.length; i++) wheels.get(i).setValue(rows[i]);
        // button1 is the dialog's positive button.
        picker.findViewById(android.R.id.button1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void wheels(View v, List<NumberPicker> into) {
        if (v instanceof NumberPicker) into.add((NumberPicker) v);
        else if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) wheels(((ViewGroup) v).getChildAt(i), into);
    }

    /**
     * This is the local date in the default time zone, as yyyy-MM-dd.
     */
    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /** Calls the server stand-in as the signed-in user and returns its JSON answer. */
    static JsonElement api(String method, String path, String json) {
        try {
            // path is appended as is, so baseUrl() must end with a slash.
            HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
            c.setRequestMethod(method);
            // Without a stored token the header reads "Bearer null".
            c.setRequestProperty("Authorization", "Bearer " + SessionStore.getToken());
            if (json != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(json.getBytes(StandardCharsets.UTF_8));
                }
            }
            // Status 400 and above reads the error stream, so an error's JSON body is returned
            // rather than thrown. The "\A" delimiter reads the whole body as one token. An empty
            // body throws and fails the test.
            try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
                return new JsonParser().parse(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            }
        } catch (Exception e) {
            // Any network or parse failure fails the calling test.
            throw new AssertionError(e);
        }
    }

    /** Invites a visitor to Kamppi today, which also puts a "Visitor invited" message in the inbox. */
    static void invite(String name) {
        // The name goes into the JSON unescaped, so it must not contain quotes or backslashes.
        api("POST", "visitors", "{\"location_id\":\"61\",\"info\":{\"name\":\"" + name + "\",\"phone_num\":\"13900000009\",\"request_type\":\"invite\","
                + "\"expect_arrival_date\":\"" + today() + "\",\"expect_arrival_time\":600}}");
    }
}
