/*
 * Holds one signal reading for a device; toString hands timestamp to Joda's DateTime, which treats
 * it as epoch milliseconds.
 */
package io.talvilia.client.model;

import org.joda.time.DateTime;

public class LockReading{
    public String deviceId;
    public String deviceName;
    public double rssi;
    public long timestamp;

    @Override
    public String toString() {
        return "Reading: id=" + deviceId + ", name=" + deviceName
                + ", rssi=" + rssi + ", time=" + new DateTime(timestamp);
    }
}
