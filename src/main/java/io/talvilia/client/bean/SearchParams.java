/*
 * Serializable set of public query fields: year, month and day, a start and end time, a total,
 * hours and a player count.
 */
package io.talvilia.client.bean;

import java.io.Serializable;

/**
 *  查询参数
 */
public class SearchParams implements Serializable{
    public int year;
    public int month;
    public int day;
    public String startTime;
    public String endTime;
    public double total;
    public double hours;
    public int playerCount;
}
