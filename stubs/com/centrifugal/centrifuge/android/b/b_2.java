// Stand-in for the realtime client's token credentials (centrifuge-android, not served).
package com.centrifugal.centrifuge.android.b;

public class b_2 {
    public final String token, timestamp;

    public b_2(String token, String timestamp) {
        this.token = token;
        this.timestamp = timestamp;
    }
}
