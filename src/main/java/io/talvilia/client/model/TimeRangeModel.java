/*
 * Holds a day number, begin and end values, and a nowork flag for that day.
 */
package io.talvilia.client.model;

public class TimeRangeModel extends BaseModel {
    public int day;
    public int begin;
    public int end;
    public boolean nowork;
}
