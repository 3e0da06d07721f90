/*
 * One selectable delivery time with its date, fee and next-day flags.
 */
package com.ralnevio.yichengweiquan.data.takeaway;

/**
 * 一个配送时间点
 */
public class TakeAwaySendTimeEntity {
    public int nextDayFlag;
    public int mintime;
    public String time;
    public String date;
    public double fee;
    public boolean isNextDay;
    public boolean isNextDayOne;
}
