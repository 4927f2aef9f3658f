// Stand-in for the realtime client's connection listener (centrifuge-android, not served).
package com.centrifugal.centrifuge.android.c;

public interface a_2 {
    void onWebSocketOpen();
    void onConnected();
    /** willRetry: the client connects again by itself. */
    void onDisconnected(int code, String reason, boolean willRetry);
}
