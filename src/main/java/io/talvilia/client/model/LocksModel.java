/*
 * Describes a door lock as sent by the server, including device id, enable flags, validity window
 * and signal-strength values, alongside a LEDevice, a networking flag, the latest LockReading and
 * a selection flag. The class is Serializable and may nest another LocksModel in lock. getEnd_at
 * converts the stored end_at through DateUtils2.secondsToDate, and toString lists the main fields
 * for logging.
 */
package io.talvilia.client.model;

import com.dh.bluelock.object.LEDevice;

import io.talvilia.client.bean.LocationModel;
import io.talvilia.client.helper.DateUtils2;

import java.io.Serializable;
import java.util.Date;

public class LocksModel extends BaseModel implements Serializable {
    public String  name;
    /**
     * Same type as the enclosing record, so lock details can be carried one level down.
     */
    public LocksModel lock;
    public boolean is_enabled;
    public boolean is_auto_enabled;
    public boolean is_gate;
    public String  device_id;
    public String  device_password;
    public String  device_password_plain;
    public long start_at;
    public long end_at;
    public double  android_rssi;
    public double  click_rssi;
    public double  rssi;
    public boolean has_binding_card;
    public double  android_click_rssi;
    public LocationModel location;


    public LEDevice   leDevice;
    public boolean    networking;
    public LockReading reading;
    public boolean    isChoose; // 是否选中

    /**
     * end_at is stored as a long and converted here through DateUtils2.secondsToDate.
     */
    public Date getEnd_at() {
        return DateUtils2.secondsToDate(end_at);
    }

    @Override
    public String toString() {
        return "LocksModel{" +
                "name='" + name + '\'' +
                ", is_enabled=" + is_enabled +
                ", is_auto_enabled=" + is_auto_enabled +
                ", is_gate=" + is_gate +
                ", device_id='" + device_id + '\'' +
                ", device_password='" + device_password + '\'' +
                ", device_password_plain='" + device_password_plain + '\'' +
                ", start_at='" + start_at + '\'' +
                ", end_at='" + end_at + '\'' +
                ", leDevice=" + leDevice +
                ", networking=" + networking +
                ", reading=" + reading +
                ", isChoose=" + isChoose +
                '}';
    }
}
