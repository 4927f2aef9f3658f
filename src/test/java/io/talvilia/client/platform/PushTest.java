/*
 * Calls the app's push handlers directly, the way the push SDK would: the registration callback
 * gets a device token, the message handler a notification and the click handler a tap on it. The
 * handlers are created by reflection through a constructor that takes the application and is first
 * made accessible. Both tests use one message about post 2; the second clears appReady so the tap
 * must start the app from its welcome screen before the post opens.
 */
package io.talvilia.client.platform;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.annotation.Config;

import java.lang.reflect.Constructor;

import io.talvilia.client.base.CustomerApplication;
import io.talvilia.client.module.main.activity.MainNewActivity;
import io.talvilia.client.module.main.activity.WelcomePageActivity;
import io.talvilia.client.module.posts.activity.DemandPostsDetailsActivity;

/**
 * The push SDK hands the app its device token, messages and taps through the handlers the
 * Application registers. The SDK's classes carry no stack maps, so Robolectric instruments them
 * (which computes the frames) to load them here; the SDK itself cannot register off-device.
 */
@Config(instrumentedPackages = "com.umeng.message")
public class PushTest extends PlatformTestBase {

    @SuppressWarnings("unchecked")
    private <T> T handler(String name) throws Exception {
        // The class is found by name at run time, so a renamed handler fails here with
        // ClassNotFoundException rather than at compile time.
        Constructor<?> c = Class.forName("io.talvilia.client.base." + name).getDeclaredConstructor(CustomerApplication.class);
        c.setAccessible(true);
        // T comes from the cast at the call site, so a handler of the wrong type fails there with
        // ClassCastException.
        return (T) c.newInstance(app);
    }

    /** A notification about post 2, as the push service sends it; clicked as the SDK marks a tap. */
    private static UMessage postMessage(boolean clicked) throws Exception {
        // The payload carries a body with title, text and after_open, and an extra map whose
        // post_id "2" is the post the tap must open.
        UMessage m = new UMessage(new JSONObject("{\"msg_id\":\"m1\",\"display_type\":\"notification\",\"body\":{\"title\":\"New comment on your post\","
                + "\"text\":\"Mikko commented\",\"after_open\":\"go_activity\"},\"extra\":{\"post_id\":\"2\"}}"));
        // True marks the message as a tap for the click handler; false is a plain arrival for the
        // message handler.
        m.clickOrDismiss = clicked;
        return m;
    }

    @Test
    public void deviceIsRegisteredAndAPushShowsAndOpensItsPost() throws Exception {
        ((IUmengRegisterCallback) handler("PushTokenCallback")).onSuccess("device-token-1");
        MainNewActivity main = signIn("13800000001");
        // The token was handed over before sign-in, and its row for user 1 appears only
        // afterwards, so the test polls for it.
        waitFor(() -> row("device_tokens", "user_id", "1") != null);
        assertEquals("device-token-1", row("device_tokens", "user_id", "1").get("token").getAsString());

        ((UmengMessageHandler) handler("PushMessageHandler")).getNotification(app, postMessage(false));
        // The title appearing in the main window shows the message handler displayed the
        // notification inside the app.
        waitFor(() -> shows(main.getWindow().getDecorView(), "New comment on your post"));
        ((UmengNotificationClickHandler) handler("PushNotificationClickHandler")).handleMessage(app, postMessage(true));
        Activity post = next(DemandPostsDetailsActivity.class);
        // Waiting for the post's text shows the details screen loaded the post, not just opened.
        waitFor(() -> shows(post.getWindow().getDecorView(), "Looking for a UX designer"));
    }

    @Test
    public void aTapWhileTheAppIsClosedOpensThePostAfterStart() throws Exception {
        signIn("13800000001");
        ((CustomerApplication) app).appReady = false; // as once the last screen has closed
        ((UmengNotificationClickHandler) handler("PushNotificationClickHandler")).handleMessage(app, postMessage(true));
        // The starts must come in this order: welcome, then main, then the details screen carrying
        // posts_id "2".
        next(WelcomePageActivity.class);
        next(MainNewActivity.class);
        assertEquals("2", next(DemandPostsDetailsActivity.class).getIntent().getStringExtra("posts_id"));
    }
}
