// Stand-in for the realtime client (centrifuge-android, not served): long-polls the server stand-in, see a() for the wire.
package com.centrifugal.centrifuge.android;

import android.os.Handler;
import android.os.Looper;

import com.centrifugal.centrifuge.android.b.c_2;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

public class a_2 {
    public static class a_3 {
        private final String url;
        private c_2 user;
        private com.centrifugal.centrifuge.android.b.b_2 token;

        public a_3(String url) { this.url = url; }
        public a_3 a(c_2 user) { this.user = user; return this; }
        public a_3 a(com.centrifugal.centrifuge.android.b.b_2 token) { this.token = token; return this; }
        public a_2 a() { return new a_2(this); }
    }

    private final String base, auth;
    private final List<String> channels = new ArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private com.centrifugal.centrifuge.android.c.a_2 connectionListener;
    private com.centrifugal.centrifuge.android.c.b_2 dataListener;
    private volatile Thread worker;
    private volatile HttpURLConnection current;

    private a_2(a_3 b) {
        // The system property realtime.url, when set, replaces the builder's address, and a ws or
        // wss scheme becomes http or https, because this client uses plain HTTP long-polling
        // rather than the real client's WebSocket.
        String u = System.getProperty("realtime.url", b.url).replaceFirst("^ws", "http");
        base = u.endsWith("/") ? u.substring(0, u.length() - 1) : u;
        // The user's info is never sent, unlike the real client, which passes it with the user,
        // timestamp and token when connecting.
        auth = "user=" + enc(b.user.userId) + "&timestamp=" + enc(b.token.timestamp) + "&token=" + enc(b.token.token);
    }

    public void a(com.centrifugal.centrifuge.android.e.b_2 request) { channels.add(request.channel); }
    public void a(com.centrifugal.centrifuge.android.c.a_2 l) { connectionListener = l; }
    public void a(com.centrifugal.centrifuge.android.c.b_2 l) { dataListener = l; }

    /**
     * Connects: GET base/connect?user&timestamp&token answers {"last":id}; then GET base/poll?...&channels=a,b&since=id
     * waits for messages newer than id and answers [{"id","uuid","channel","data"}] ([] on timeout). 401: bad token.
     */
    public synchronized void a() {
        if (worker != null) return;
        // The channel list is read only once, here, so a subscription added after connecting is
        // never polled, unlike the real client, which can subscribe on an open connection.
        final String chans = enc(android.text.TextUtils.join(",", channels));
        worker = new Thread(() -> {
            while (running()) {
                try {
                    long since = new JsonParser().parse(get("/connect?" + auth)).getAsJsonObject().get("last").getAsLong();
                    notifyConnection(0, null, false);
                    while (running()) {
                        for (JsonElement e : new JsonParser().parse(get("/poll?" + auth + "&channels=" + chans + "&since=" + since)).getAsJsonArray()) {
                            JsonObject m = e.getAsJsonObject();
                            since = Math.max(since, m.get("id").getAsLong());
                            final com.centrifugal.centrifuge.android.d.a_2 msg = new com.centrifugal.centrifuge.android.d.a_2(
                                    m.get("channel").getAsString(), m.get("uuid").getAsString(), m.get("data").toString());
                            main.post(() -> { if (dataListener != null) dataListener.onNewDataMessage(msg); });
                        }
                    }
                } catch (HttpStatus s) {
                    if (!running()) return;
                    worker = null;
                    notifyConnection(s.code, "unauthorized", false);
                } catch (IOException | RuntimeException e) {
                    if (!running()) return;
                    notifyConnection(-1, String.valueOf(e.getMessage()), true);
                    try { Thread.sleep(3000); } catch (InterruptedException ie) { return; }
                }
            }
        }, "realtime-poll");
        worker.start();
    }

    private boolean running() {
        return worker == Thread.currentThread();
    }

    /** Disconnects and stops reconnecting. */
    public synchronized void b() {
        if (worker == null) return;
        worker = null;
        HttpURLConnection c = current;
        if (c != null) c.disconnect();
        notifyConnection(0, "disconnected", false);
    }

    /** code 0 with no reason: connected; else disconnected. */
    private void notifyConnection(final int code, final String reason, final boolean retry) {
        main.post(() -> {
            if (connectionListener == null) return;
            if (reason == null) {
                connectionListener.onWebSocketOpen();
                connectionListener.onConnected();
            } else connectionListener.onDisconnected(code, reason, retry);
        });
    }

    private static class HttpStatus extends IOException {
        final int code;
        HttpStatus(int code) { super("HTTP " + code); this.code = code; }
    }

    private String get(String path) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(base + path).openConnection();
        current = c;
        c.setConnectTimeout(10000);
        c.setReadTimeout(40000);
        try {
            int code = c.getResponseCode();
            if (code == 401) throw new HttpStatus(code);
            if (code != 200) throw new IOException("HTTP " + code);
            try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
                return s.useDelimiter("\\A").hasNext() ? s.next() : "";
            }
        } finally {
            c.disconnect();
        }
    }

    private static String enc(String s) {
        try {
            return URLEncoder.encode(s == null ? "" : s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
