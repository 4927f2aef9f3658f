package io.talvilia.client.account;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import io.talvilia.client.AppTestBase;
import io.talvilia.client.R;
import io.talvilia.client.module.Util.activity.PhotoMenuActivity;
import io.talvilia.client.module.main.activity.MainNewActivity;
import io.talvilia.client.navigation.SessionStore;

/** What the account tests share: the Qiniu upload proxy, the server's answers, tabs and picked photos. */
abstract class AccountTestBase extends AppTestBase {

    @Before
    public void uploadProxy() {
        // The Qiniu SDK's form upload reaches the server stand-in as an HTTP proxy (SERVER.md).
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(URI(server.baseUrl()).getPort()));
        System.setProperty("http.nonProxyHosts", "localhost|127.0.0.1");
    }

    private static java.net.URI URI(String s) {
        return java.net.URI.create(s);
    }

    /** The server's JSON answer to a call made with the signed-in user's token (null body: GET). */
    static JsonObject call(String method, String path, String body) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection(java.net.Proxy.NO_PROXY);
            c.setRequestMethod(method);
            if (SessionStore.getUserModel() != null) c.setRequestProperty("Authorization", "Bearer " + SessionStore.getUserModel().user.jwt_token);
            if (body != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
                return new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Clicks a tab of the main screen (0 home ... 4 mine). */
    static void tab(MainNewActivity main, int index) {
        ((ViewGroup) ((ViewGroup) main.findViewById(R.id.common_tab_layout)).getChildAt(0)).getChildAt(index).performClick();
        waitFor(() -> true);
    }

    /** Answers the photo picker the activity started with a small image file, as the picker returns it. */
    static File pickPhoto(Activity activity, String name) {
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        try {
            File f = new File(activity.getCacheDir(), name);
            try (FileOutputStream out = new FileOutputStream(f)) {
                android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
            }
            shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra(PhotoMenuActivity.ACTION_PATH, f.getPath()));
            return f;
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
    }
}
