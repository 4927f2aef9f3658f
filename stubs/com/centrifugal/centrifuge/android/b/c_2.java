// Stand-in for the realtime client's user credentials (centrifuge-android, not served).
package com.centrifugal.centrifuge.android.b;

public class c_2 {
    public final String userId, info;

    public c_2(String userId, String info) {
        this.userId = userId;
        this.info = info;
    }
}
