/*
 * Parses an "HH:mm" string into hour and minute, plus a float value rounded to the half hour.
 */
package io.talvilia.client.model;

public class TimeItemModel {
    public String timeValue;
    public float floatValue;
    public int hour;
    public int minute;

    public TimeItemModel(String timeValue) {
        this.timeValue = timeValue;
        String arrays[] = timeValue.split(":");
        this.hour = Integer.parseInt(arrays[0]);
        this.minute = Integer.parseInt(arrays[1]);
        // Minutes above 15 give hour + 0.5 and all others the whole hour, so "09:30" gives 9.5 and
        // "09:15" gives 9.0. Input without a colon throws ArrayIndexOutOfBoundsException.
        if (minute > 15) {
            this.floatValue = (float) (this.hour + 0.5);
        } else {
            this.floatValue = this.hour;
        }
    }


}
