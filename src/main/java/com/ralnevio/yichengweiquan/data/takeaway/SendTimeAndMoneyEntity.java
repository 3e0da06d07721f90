/*
 * from and to bound the period as text; fee is its charge.
 */
package com.ralnevio.yichengweiquan.data.takeaway;

/**
 * 一个时间段的配送费
 */
public class SendTimeAndMoneyEntity {
    public String from;
    public String to;
    public double fee;
}
