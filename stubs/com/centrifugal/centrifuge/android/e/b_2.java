// Stand-in for the realtime client's subscription request (centrifuge-android, not served).
package com.centrifugal.centrifuge.android.e;

public class b_2 {
    public final String channel;

    public b_2(String channel) {
        this.channel = channel;
    }
}
