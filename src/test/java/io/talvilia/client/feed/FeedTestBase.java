package io.talvilia.client.feed;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.List;

import io.talvilia.client.AppTestBase;
import io.talvilia.client.R;
import io.talvilia.client.module.main.activity.MainNewActivity;
import io.talvilia.client.module.main.fragment.HomePostsListFragment;
import io.talvilia.client.navigation.SessionStore;

/** Ways into the community tab, its popups and the server's state for the feed tests. */
abstract class FeedTestBase extends AppTestBase {
    static final String AINO = "13800000001";

    /** Runs posted work and the next frames, so lists lay out what changed. */
    static void settle() {
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Clicks a tab of the main screen's tab bar. */
    static void tab(MainNewActivity main, int index) {
        ((ViewGroup) ((ViewGroup) main.findViewById(R.id.common_tab_layout)).getChildAt(0)).getChildAt(index).performClick();
        settle();
    }

    static <T extends Fragment> T fragment(MainNewActivity main, Class<T> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Opens the community tab and returns its view (indicator over the two post lists). */
    static View community(MainNewActivity main) {
        tab(main, 1);
        return fragment(main, HomePostsListFragment.class).getView();
    }

    /** The row of a post list that shows the text, once the list has it. */
    static View row(MainNewActivity main, Class<? extends Fragment> list, String text) {
        View[] found = new View[1];
        waitFor(() -> {
            RecyclerView rv = fragment(main, list).getView().findViewById(R.id.recycler_view);
            for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
                rv.scrollToPosition(i);
                settle();
                View v = rv.getLayoutManager().findViewByPosition(i);
                if (shows(v, text)) found[0] = v;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The newest popup window's content. */
    static View popup() {
        List<View> views = WindowManagerGlobal.getInstance().getWindowViews();
        return views.get(views.size() - 1);
    }

    static void click(View root, String text) {
        TextView v = find(root, text);
        if (v == null) throw new AssertionError("no button " + text);
        v.performClick();
        settle();
    }

    static TextView find(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = find(((ViewGroup) v).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** Types into the open reply box and sends it. */
    static void reply(String text) {
        ((EditText) popup().findViewById(R.id.edit_text)).setText(text);
        popup().findViewById(R.id.send).performClick();
    }

    /** Calls the server stand-in as the signed-in user. */
    static JsonElement api(String method, String path, String... params) throws Exception {
        StringBuilder q = new StringBuilder(path).append('?');
        for (int i = 0; i < params.length; i += 2) q.append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8")).append('&');
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + q).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("Authorization", "Bearer " + SessionStore.getToken());
        return new JsonParser().parse(new InputStreamReader(c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream(), "UTF-8"));
    }

    static String newPost(String category, String content) throws Exception {
        return api("POST", "posts", "category", category, "content", content).getAsJsonObject().get("id").getAsString();
    }

    /** A small picture of one colour in the app's cache, as the image picker returns it. */
    File picture(String name, int color) throws Exception {
        File f = new File(app.getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(f)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    /** Qiniu's form upload reaches the server stand-in as an HTTP proxy; the API stays direct. */
    static void uploadThroughServer(boolean on) {
        String port = server.baseUrl().replaceAll(".*:(\\d+)/.*", "$1");
        String[][] props = {{"http.proxyHost", "127.0.0.1"}, {"http.proxyPort", port}, {"http.nonProxyHosts", "localhost|127.0.0.1"}};
        for (String[] p : props) {
            if (on) System.setProperty(p[0], p[1]);
            else System.clearProperty(p[0]);
        }
    }
}
