package io.talvilia.client.community;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import io.talvilia.client.AppTestBase;
import io.talvilia.client.R;
import io.talvilia.client.module.main.activity.MainNewActivity;
import io.talvilia.client.navigation.SessionStore;

/** What the community tests share: the server's answers, tabs, list rows and results handed back. */
abstract class CommunityTestBase extends AppTestBase {
    /**
     * On the test server AINO is an admin of organization 1, and LIISA is a member who is not an
     * admin.
     */
    static final String AINO = "13800000001", LIISA = "13800000003";

    /** The server's JSON answer to a call made with the signed-in user's token (null body: no body). */
    static JsonElement call(String method, String path, String body) {
        try {
            // NO_PROXY sends the call straight to the local test server, whatever proxy the
            // machine sets.
            HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection(Proxy.NO_PROXY);
            c.setRequestMethod(method);
            // The token is read on every call, so calls follow the user signed in at that moment.
            // With no session the header carries "Bearer null".
            c.setRequestProperty("Authorization", "Bearer " + SessionStore.getToken());
            if (body != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            // From 400 upward getInputStream throws, so the error stream is parsed. Callers get
            // the server's JSON error body.
            try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
                return new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            // Any failure, including a body that is not JSON, becomes unchecked so it can be
            // thrown from tests and lambdas.
            throw new RuntimeException(e);
        }
    }

    /** Clicks a tab of the main screen (0 home ... 4 mine) and returns its fragment's view. */
    static View tab(MainNewActivity main, int index) {
        ((ViewGroup) ((ViewGroup) main.findViewById(R.id.common_tab_layout)).getChildAt(0)).getChildAt(index).performClick();
        // The condition is already true. The call is made for what waitFor runs before checking,
        // so the tab switch takes effect.
        waitFor(() -> true);
        // This assumes the fragment manager holds the tab fragments in tab order.
        Fragment f = main.getSupportFragmentManager().getFragments().get(index);
        return f.getView();
    }

    /** The row of a list or grid that shows the text, as its adapter draws it (with its listeners), or null. */
    static View find(AdapterView<?> list, String text) {
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            // getView with no recycled view builds a fresh, detached row. Its listeners run on
            // click even though it is not on screen.
            View row = list.getAdapter().getView(i, null, list);
            if (shows(row, text)) {
                // The row's index travels in the R.id.name tag, because clickRow needs it for the
                // list's item click.
                row.setTag(R.id.name, i);
                return row;
            }
        }
        return null;
    }

    static View row(AdapterView<?> list, String text) {
        // find runs twice, so the returned view is a new one from the second call.
        waitFor(() -> find(list, text) != null);
        return find(list, text);
    }

    /** Taps the row that shows the text. */
    static void clickRow(AdapterView<?> list, String text) {
        View row = row(list, text);
        int i = (Integer) row.getTag(R.id.name);
        // When the row has no click listener of its own, the tap goes to the list's item listener
        // with the adapter's id.
        if (!row.performClick()) list.performItemClick(row, i, list.getAdapter().getItemId(i));
    }

    /** Hands the finished child's result back to the activity that started it for a result. */
    static void returnResult(Activity parent, Activity child) {
        waitFor(child::isFinishing);
        // Robolectric does not pass results between activities by itself. The child's start intent
        // serves as the request being answered.
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        waitFor(() -> true);
    }

    /** The next activity the app starts, without starting it. */
    protected Intent nextIntent() {
        // peek leaves the intent queued and get removes it, so each started activity is taken
        // once.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity();
    }

    static View screen(Activity a) {
        return a.getWindow().getDecorView();
    }
}
