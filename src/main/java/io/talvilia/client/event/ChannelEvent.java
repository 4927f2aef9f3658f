/*
 * Pairs a channel name with a type value so both travel as one event. Neither field can change
 * after construction, and the no-argument constructor leaves both null.
 */
package io.talvilia.client.event;

public class ChannelEvent {

    private String channel;// 频道
    private com.centrifugal.centrifuge.android.d.a_2 type;// 类型

    public String getChannel() {
        return channel;
    }

    public com.centrifugal.centrifuge.android.d.a_2 getType() {
        return type;
    }

    public ChannelEvent(String channel, com.centrifugal.centrifuge.android.d.a_2 type) {
        this.channel = channel;
        this.type = type;
    }

    public ChannelEvent() {
    }
}
