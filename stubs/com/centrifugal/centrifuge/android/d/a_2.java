// Stand-in for the realtime client's published message (centrifuge-android, not served).
package com.centrifugal.centrifuge.android.d;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

public class a_2 {
    private final String channel, uuid, data;

    public a_2(String channel, String uuid, String data) {
        this.channel = channel;
        this.uuid = uuid;
        this.data = data;
    }

    /** The message's uuid. */
    public String a() { return uuid; }

    /** The channel it was published on. */
    public String b() { return channel; }

    /** The published payload as JSON text. */
    public String getData() { return data; }

    /** The published payload, parsed. */
    public JsonElement getJson() { return new JsonParser().parse(data); }
}
