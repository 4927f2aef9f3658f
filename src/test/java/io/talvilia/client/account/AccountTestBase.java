package io.talvilia.client.account;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import io.talvilia.client.AppTestBase;
import io.talvilia.client.R;
import io.talvilia.client.base.CustomerApplication;
import io.talvilia.client.module.main.activity.MainNewActivity;
import io.talvilia.client.module.main.activity.RegisteredActivity;
import io.talvilia.client.module.main.activity.UserLoginActivity;
import io.talvilia.client.module.main.activity.ValidationActivity;
import io.talvilia.client.module.memberships.MembershipsListActivity;
import io.talvilia.client.module.memberships.MembershipsPayActivity;
import io.talvilia.client.navigation.SessionStore;

/** What the account tests share: the upload proxy, the FunWork edition, the server's answers, clicks and photos. */
abstract class AccountTestBase extends AppTestBase {

    @Before
    public void uploadProxy() {
        // The Qiniu SDK's form upload reaches the server stand-in as an HTTP proxy (SERVER.md).
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(URI.create(server.baseUrl()).getPort()));
        System.setProperty("http.nonProxyHosts", "localhost|127.0.0.1");
    }

    /** The FunWork edition: the same code installed under the package name its edition checks read. */
    static class FunWork extends CustomerApplication {
        FunWork(Context base) {
            // Not created by the system, so it is given the app's context by hand.
            attachBaseContext(base);
        }

        @Override
        public String getPackageName() {
            return "io.talvilia.client.funwork";
        }
    }

    /** Runs the rest of the test as the FunWork edition (membership plans at sign-up). */
    void funWork() {
        try {
            // Replaces the static instance, so any code reading it sees the FunWork package name
            // for the rest of the test.
            Field f = CustomerApplication.class.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, new FunWork(app));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** From the login landing's "create account" to the pay screen of the second plan for a new phone. */
    MembershipsPayActivity registerWithPlan(String phone) {
        funWork();
        click(passGuide().findViewById(R.id.login_create));
        MembershipsListActivity plans = next(MembershipsListActivity.class);
        waitFor(() -> shows(plans.getWindow().getDecorView(), "Fixed desk monthly"));
        // Child 1 is the second plan; a child index matches a list position only while the first
        // row is on screen.
        click(((ListView) plans.findViewById(R.id.list_view)).getChildAt(1).findViewById(R.id.relativeLayout));
        click(plans.findViewById(R.id.login_button));
        UserLoginActivity login = next(UserLoginActivity.class);
        ((EditText) login.findViewById(R.id.phone_num)).setText(phone);
        click(login.findViewById(R.id.login_button));
        enterCode(next(ValidationActivity.class), server.smsCode(phone));
        RegisteredActivity form = next(RegisteredActivity.class);
        ((EditText) form.findViewById(R.id.et_name)).setText("Veera");
        click(form.findViewById(R.id.login_button));
        return next(MembershipsPayActivity.class);
    }

    /** The server's JSON answer to a call made with the signed-in user's token (null body: no body). */
    static JsonObject call(String method, String path, String body) {
        try {
            // NO_PROXY keeps these checks off the upload proxy set in uploadProxy().
            HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection(Proxy.NO_PROXY);
            c.setRequestMethod(method);
            // With no signed-in user, the call goes without an Authorization header.
            if (SessionStore.getToken() != null) c.setRequestProperty("Authorization", "Bearer " + SessionStore.getToken());
            if (body != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            // Codes of 400 and above are read from the error stream, so the server's JSON error
            // comes back instead of getInputStream throwing.
            try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
                // The answer must be a JSON object; any other JSON makes getAsJsonObject throw.
                return new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Clicks a view and lets the main looper run (ButterKnife drops a second click in the same frame). */
    static void click(View v) {
        v.performClick();
        waitFor(() -> true);
    }

    /** Clicks a tab of the main screen (0 home ... 4 mine). */
    static void tab(MainNewActivity main, int index) {
        // The tab layout's first child holds the tabs in order, so index counts from its left.
        click(((ViewGroup) ((ViewGroup) main.findViewById(R.id.common_tab_layout)).getChildAt(0)).getChildAt(index));
    }

    /** Answers the screen the activity started for a result (picker, crop) as that screen returns. */
    static void answer(Activity activity, Intent result) {
        // The started screen is also queued on the application; it is taken off so later next()
        // calls do not meet it.
        shadowOf(activity.getApplication()).getNextStartedActivity();
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK, result);
        waitFor(() -> true);
    }

    /** A small PNG in the app's cache, as a picker or the crop screen leaves it. */
    static File photo(Activity activity, String name) {
        File f = new File(activity.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            // An 8x8 PNG is enough for the upload and the crop path.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
        return f;
    }
}
