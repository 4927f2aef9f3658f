package io.talvilia.client.platform;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import com.google.gson.JsonObject;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.Map;
import org.json.JSONObject;
import org.junit.Test;
import io.talvilia.client.AppTestBase;
import io.talvilia.client.base.CustomerApplication;
import io.talvilia.client.module.main.activity.MainNewActivity;
import io.talvilia.server.ApiServer;

@org.robolectric.annotation.Config(instrumentedPackages = {"com.umeng.message"})
public class PlatformScratchTest extends AppTestBase {
    @SuppressWarnings("unchecked")
    static Map<String, JsonObject> table(String name) throws Exception {
        Field f = ApiServer.class.getDeclaredField("tables");
        f.setAccessible(true);
        return ((Map<String, Map<String, JsonObject>>) f.get(server)).get(name);
    }

    @SuppressWarnings("unchecked")
    <T> T handler(String name) throws Exception {
        Constructor<?> c = Class.forName("io.talvilia.client.base." + name).getDeclaredConstructor(CustomerApplication.class);
        c.setAccessible(true);
        return (T) c.newInstance(app);
    }

    @Test
    public void push() throws Exception {
        IUmengRegisterCallback cb = handler("PushTokenCallback");
        cb.onSuccess("devtok-1");
        MainNewActivity main = signIn("13800000001");
        waitFor(() -> table("device_tokens") != null);
        System.out.println("DEVTOK " + table("device_tokens"));
        UMessage m = new UMessage(new JSONObject("{\"display_type\":\"notification\",\"body\":{\"title\":\"Room booked\",\"text\":\"x\",\"after_open\":\"go_activity\"},\"extra\":{\"post_id\":\"2\"}}"));
        System.out.println("MSG " + m.title + " " + m.extra);
        UmengMessageHandler mh = handler("PushMessageHandler");
        try { System.out.println("NOTIF " + mh.getNotification(app, m)); } catch (Throwable t) { t.printStackTrace(System.out); }
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("SHOWS " + shows(main.getWindow().getDecorView(), "Room booked"));
        UmengNotificationClickHandler ch = handler("PushNotificationClickHandler");
        try { ch.handleMessage(app, m); } catch (Throwable t) { t.printStackTrace(System.out); }
        shadowOf(Looper.getMainLooper()).idle();
        Intent i = shadowOf(app).peekNextStartedActivity();
        System.out.println("NEXT " + i + " " + (i == null ? null : i.getExtras()));
    }
}
