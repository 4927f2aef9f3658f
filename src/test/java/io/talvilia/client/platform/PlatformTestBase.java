package io.talvilia.client.platform;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.Map;

import io.talvilia.client.AppTestBase;
import io.talvilia.client.R;
import io.talvilia.server.ApiServer;

/** Reaches into the server stand-in's memory, hands results back to callers and speaks for web pages. */
abstract class PlatformTestBase extends AppTestBase {

    /**
     * Reads a private field of ApiServer by name. The cast is unchecked, so a wrong T fails only
     * where the value is used.
     */
    @SuppressWarnings("unchecked")
    static <T> T serverField(String name) throws Exception {
        Field f = ApiServer.class.getDeclaredField(name);
        f.setAccessible(true);
        return (T) f.get(server);
    }

    /** A table of the server's state, e.g. "device_tokens", keyed by id. */
    static Map<String, JsonObject> table(String name) throws Exception {
        // Null when the server has no table of that name; row() treats that as empty.
        return PlatformTestBase.<Map<String, Map<String, JsonObject>>>serverField("tables").get(name);
    }

    /** A copy of the first row of a server table whose field has the value, or null. */
    static JsonObject row(String table, String field, String value) throws Exception {
        // The match and the copy happen under the server's monitor, so the caller gets a snapshot
        // that later changes to the row do not touch.
        synchronized (server) {
            Map<String, JsonObject> rows = table(table);
            for (JsonObject r : rows == null ? Collections.<JsonObject>emptyList() : rows.values()) {
                // The field must hold a primitive; getAsString throws on objects, arrays and JSON
                // null.
                if (r.has(field) && value.equals(r.get(field).getAsString())) return new JsonParser().parse(r.toString()).getAsJsonObject();
            }
        }
        return null;
    }

    /** Puts a file on the server's upload host and returns its address. */
    static String serve(String key, byte[] data, String type) throws Exception {
        synchronized (server) {
            PlatformTestBase.<Map<String, byte[]>>serverField("files").put(key, data);
            PlatformTestBase.<Map<String, String>>serverField("fileTypes").put(key, type);
        }
        return server.baseUrl().replace("/api/v2/", "/uploads/") + key;
    }

    /** Hands the result the finished callee set back to the activity that started it for a result. */
    static void returnResult(Activity caller, Activity callee) {
        shadowOf(caller).receiveResult(callee.getIntent(), shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
    }

    /** The loaded page sends a message to the app through the bridge script's native side. */
    static void pageSends(Activity web, String json) throws Exception {
        // The name must match the one the web screen registers its interface under, or this is
        // null.
        Object bridge = shadowOf((WebView) web.findViewById(R.id.webView)).getJavascriptInterface("KBBridgeNative");
        // getDeclaredMethod finds only methods declared on the interface object's own class, not
        // inherited ones.
        Method send = bridge.getClass().getDeclaredMethod("send", String.class, String.class, String.class);
        send.setAccessible(true);
        // Calls the bridge as the page's script would, with "callClientHandler" as the handler and
        // an empty third argument.
        send.invoke(bridge, "callClientHandler", json, "");
        waitFor(() -> true);
    }
}
