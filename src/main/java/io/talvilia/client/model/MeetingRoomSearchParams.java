/*
 * Serializable bundle of a room search's date as year, month and day, its time strings, duration
 * text and head count.
 */
package io.talvilia.client.model;

import java.io.Serializable;

public class MeetingRoomSearchParams implements Serializable{
    public int year;
    public int month;
    public int day;
    public String startTime;
    public String endTime;
    public String hours;
    public int playerCount;
}
