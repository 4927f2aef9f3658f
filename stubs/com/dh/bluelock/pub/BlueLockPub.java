// Stand-in for the BLE lock SDK (a device, not served): plays the locks a test or run adds and answers on the main looper.
package com.dh.bluelock.pub;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.dh.bluelock.imp.BlueLockPubCallBackBase;
import com.dh.bluelock.object.LEDevice;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class BlueLockPub {
    /** Result codes the app branches on: 0 done, 4 wrong id or password, -6 lock out of reach (timeout). */
    public static final int OK = 0, WRONG_PASSWORD = 4, TIMEOUT = -6;

    /**
     * A lock in the simulated room; cardKeys collects the user ids whose card keys were added; fault is the code a faulty lock answers an open with.
     * A networking lock reports each card key it takes to its server (the system property talvilia.api.url).
     */
    public static class SimulatedLock {
        public final String id, name, address, password;
        public int rssi;
        public boolean inRange = true, networking;
        public int openCount, fault;
        public final List<String> cardKeys = new ArrayList<>();

        SimulatedLock(String id, String name, String address, int rssi, String password) {
            this.id = id; this.name = name; this.address = address; this.rssi = rssi; this.password = password;
        }
    }

    private static final Map<String, SimulatedLock> locks = new LinkedHashMap<>();
    private static BlueLockPub instance;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<BlueLockPubCallBackBase> callbacks = new ArrayList<>();
    private final Set<String> connected = new HashSet<>();
    private boolean scanning;
    private final Runnable scanEnd = () -> endScan();

    public static synchronized SimulatedLock addSimulatedLock(String id, String name, String address, int rssi, String password) {
        SimulatedLock l = new SimulatedLock(id, name, address, rssi, password);
        locks.put(address, l);
        return l;
    }

    public static synchronized void clearSimulatedLocks() {
        locks.clear();
    }

    private static synchronized List<SimulatedLock> inRange() {
        List<SimulatedLock> r = new ArrayList<>();
        for (SimulatedLock l : locks.values()) if (l.inRange) r.add(l);
        return r;
    }

    private static synchronized SimulatedLock find(LEDevice d) {
        SimulatedLock l = d == null ? null : locks.get(d.getDeviceAddr());
        return l != null && l.inRange ? l : null;
    }

    public static synchronized BlueLockPub bleLockInit(Context context) {
        if (instance == null) instance = new BlueLockPub();
        return instance;
    }

    public int bleInit(Context context) {
        return OK;
    }

    public void setResultCallBack(BlueLockPubCallBackBase cb) {
        callbacks.clear();
        callbacks.add(cb);
    }

    public void addResultCallBack(BlueLockPubCallBackBase cb) {
        callbacks.add(cb);
    }

    private List<BlueLockPubCallBackBase> cbs() {
        return new ArrayList<>(callbacks);
    }

    /** Reports each lock in range once, then ends the scan after ms (or when stopped). */
    public void scanDevice(int ms) {
        main.removeCallbacks(scanEnd);
        scanning = true;
        final List<SimulatedLock> found = inRange();
        main.post(() -> {
            for (SimulatedLock l : found) {
                for (BlueLockPubCallBackBase cb : cbs()) {
                    if (!scanning) return;
                    cb.scanDeviceCallBack(new LEDevice(l.id, l.name, l.address, l.rssi), OK, l.rssi);
                }
            }
        });
        main.postDelayed(scanEnd, ms);
    }

    public void stopScanDevice() {
        if (!scanning) return;
        main.removeCallbacks(scanEnd);
        main.post(scanEnd);
        scanning = false;
    }

    private void endScan() {
        scanning = false;
        for (BlueLockPubCallBackBase cb : cbs()) cb.scanDeviceEndCallBack(OK);
    }

    /** Connects; answers false after reporting a failed connect when the lock is out of reach. */
    private boolean connect(SimulatedLock l) {
        for (BlueLockPubCallBackBase cb : cbs()) cb.connectingDeviceCallBack(OK);
        if (l != null) connected.add(l.address);
        for (BlueLockPubCallBackBase cb : cbs()) cb.connectDeviceCallBack(l == null ? TIMEOUT : OK, 0);
        return l != null;
    }

    private static boolean accepts(SimulatedLock l, String id, String password) {
        return l.id.equalsIgnoreCase(id) && l.password.equals(password);
    }

    public void oneKeyOpenDevice(LEDevice device, final String id, final String password) {
        final SimulatedLock l = find(device);
        main.post(() -> {
            if (!connect(l)) return;
            int code = accepts(l, id, password) ? l.fault : WRONG_PASSWORD;
            if (code == OK) l.openCount++;
            for (BlueLockPubCallBackBase cb : cbs()) cb.openCloseDeviceCallBack(code, code == OK ? 1 : 0, l.address);
        });
    }

    public void oneKeyAddPaswdAndCardKey(LEDevice device, final String id, final String password, int keyType,
                                         final String userId, String data, int year, int month, int day) {
        final SimulatedLock l = find(device);
        main.post(() -> {
            if (!connect(l)) return;
            int code = accepts(l, id, password) ? OK : WRONG_PASSWORD;
            if (code == OK) l.cardKeys.add(userId);
            if (code == OK && l.networking) new Thread(() -> reportCard(l, userId)).start();
            for (BlueLockPubCallBackBase cb : cbs()) cb.addPaswdAndCardKeyCallBack(code);
        });
    }

    /** What a networked lock sends its server after taking a card key: its device id and the key. */
    private static void reportCard(SimulatedLock l, String key) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("talvilia.api.url") + "locks/card_reports").openConnection(Proxy.NO_PROXY);
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(("device_id=" + URLEncoder.encode(l.id, "UTF-8") + "&card=" + URLEncoder.encode(key, "UTF-8")).getBytes(StandardCharsets.UTF_8));
            }
            c.getResponseCode();
            c.disconnect();
        } catch (IOException e) {
            Log.e("BlueLockPub", "card report failed", e);
        }
    }

    public void disconnectDevice(LEDevice device) {
        final boolean was = device != null && connected.remove(device.getDeviceAddr());
        main.post(() -> {
            for (BlueLockPubCallBackBase cb : cbs()) cb.disconnectDeviceCallBack(was ? OK : -1, 0);
        });
    }
}
