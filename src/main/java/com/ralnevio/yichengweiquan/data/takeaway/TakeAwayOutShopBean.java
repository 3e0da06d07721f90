/*
 * Shop delivery settings with times kept as text and fees as doubles; send_fee lists the fee for
 * each period.
 */
package com.ralnevio.yichengweiquan.data.takeaway;

import java.util.List;

/**
 * 外卖店铺：营业、休息和配送时间以HH:mm表示
 */
public class TakeAwayOutShopBean {
    public String avg_transit_time;
    public String transit_time;
    public String from_time;
    public String to_time;
    public String rest_from;
    public String rest_to;
    public int nextday_flag;
    public List<SendTimeAndMoneyEntity> send_fee;
    public double shipping_fee;
}
