/*
 * Per-device entry in a bug report: device id, name and four signal-strength readings, two of them
 * Android-specific.
 */
package io.talvilia.client.bean;

import io.talvilia.client.model.BaseModel;

public class LocaModelBug extends BaseModel {
    public String device_id;
    public double rssi;

    public String name;
    public double click_rssi;


    public double android_rssi;
    public double android_click_rssi;
}
