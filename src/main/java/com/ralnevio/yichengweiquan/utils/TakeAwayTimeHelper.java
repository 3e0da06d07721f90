/*
 * Builds the list of delivery time slots a takeaway shop offers, each with a display time, date,
 * day flags and shipping fee. buildSendTimes takes its first slot from the current time plus
 * transit time, or from the opening time for next-day delivery. It then steps in 20-minute
 * increments up to closing, carrying minutes past 1440 into the next day, and drops slots inside
 * the rest window. calcShippingFee prices each slot by its mintime, the absolute minute count used
 * for every comparison.
 */
package com.ralnevio.yichengweiquan.utils;

import com.ralnevio.yichengweiquan.core.utils.Logger;
import com.ralnevio.yichengweiquan.data.takeaway.SendTimeAndMoneyEntity;
import com.ralnevio.yichengweiquan.data.takeaway.TakeAwayOutShopBean;
import com.ralnevio.yichengweiquan.data.takeaway.TakeAwaySendTimeEntity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TakeAwayTimeHelper {

    /**
     * 已知起送时间和营业时间段 自动生成时间段加上运送时间  如果有休息时间  进行休息时间的排除
     *
     * @param outshopBean 外卖店铺信息
     * @return 配送时间段列表，解析失败时返回null
     * @desc 生成时间段
     */
    public static List<TakeAwaySendTimeEntity> buildSendTimes(TakeAwayOutShopBean outshopBean) {
        if (outshopBean == null) {
            return null;
        }
        // Transit time comes from avg_transit_time when it is set and non-zero, else from
        // transit_time, else it is 20 minutes. Non-numeric text makes Integer.valueOf throw
        // NumberFormatException.
        int spaceTime = 20;//默认配送时间20 分钟

        if (!StringUtils.isBlank(outshopBean.avg_transit_time)
                && Integer.valueOf(outshopBean.avg_transit_time) != 0) {
            spaceTime = Integer.valueOf(outshopBean.avg_transit_time);
        } else if (!StringUtils.isBlank(outshopBean.transit_time)
                && Integer.valueOf(outshopBean.transit_time) != 0) {
            spaceTime = Integer.valueOf(outshopBean.transit_time);
        }
        SimpleDateFormat df = new SimpleDateFormat("HH:mm");
        // The device-local time is read once, so every slot in one call is measured from the same
        // instant.
        String nowTime = df.format(new Date(System.currentTimeMillis()));//当前时间
        List<TakeAwaySendTimeEntity> sends = new ArrayList<TakeAwaySendTimeEntity>();
        List<TakeAwaySendTimeEntity> data = new ArrayList<TakeAwaySendTimeEntity>();
        // Without both an opening and a closing time nothing is built, and the method returns null
        // at the end. Any time that does not split into exactly two parts also gives null.
        if (!StringUtils.isEmpty(outshopBean.from_time)
                && !StringUtils.isEmpty(outshopBean.to_time)) {
            String from_time = outshopBean.from_time;
            String to_time = outshopBean.to_time;
            String[] fromS = from_time.split(":");
            String[] toS = to_time.split(":");
            String[] nowS = nowTime.split(":");
            if (fromS.length != 2 || toS.length != 2 || nowS.length != 2) {
                Logger.d("takeaway 解析营业或关门时间出错!");
                return null;
            }
            int to_minute = Integer.valueOf(toS[0]) * 60 + Integer.valueOf(toS[1]);//结束时间分钟数
            int now_minute = 0;
            int now_hour = 0;
            // With nextday_flag 1, the first slot is the opening time with no transit time added.
            // Otherwise transit time is added to now: for 10:50 and 30 minutes, 650 + 30 = 680
            // gives 11:20. Late times can produce hours of 24 or more.
            if (outshopBean.nextday_flag == 1) {//次日配送
                now_minute = Integer.parseInt(fromS[1]);
                now_hour = Integer.parseInt(fromS[0]);
            } else {
                now_minute = Integer.parseInt(nowS[0]) * 60 + Integer.parseInt(nowS[1]);
                int hour = (now_minute + spaceTime) / 60;
                int minute = (now_minute + spaceTime) % 60;
                now_minute = minute;
                now_hour = hour;
            }
            TakeAwaySendTimeEntity entity = new TakeAwaySendTimeEntity();
            entity.nextDayFlag = outshopBean.nextday_flag;
            String time = "";
            String minute = "";
            if (now_minute < 10) {
                minute = "0" + now_minute;
            } else {
                minute = String.valueOf(now_minute);
            }
            // 23:50 + 20 gives hour 24, which is shown as "00:10", and 23:50 + 70 is shown as
            // "01:00". mintime stays 1450 or 1500, so it still orders before later slots.
            if (now_hour >= 24) {
                time = "0" + (now_hour - 24) + ":" + minute;
            } else if (now_hour < 10) {
                time = "0" + now_hour + ":" + minute;
            } else {
                time = now_hour + ":" + minute;
            }
            entity.time = time;
            entity.mintime = now_hour * 60 + now_minute;
            entity.fee = calcShippingFee(outshopBean, entity.mintime);
            // The first slot is dated today only for same-day delivery that has not passed
            // midnight; otherwise it is dated tomorrow. It is always marked isNextDayOne.
            if (outshopBean.nextday_flag == 0 && now_hour < 24) {
                entity.date = DateUtils.getToday();
            } else {
                entity.date = DateUtils.getTomorrow();
            }
            entity.isNextDayOne = true;//第一个出现的次日
            entity.isNextDay = false;
            sends.add(entity);

            now_minute = now_hour * 60 + now_minute;//换成按分钟算  判断条件好算些

            // Whenever the start is at or after closing, closing is read as next day. A 19:20
            // start with a 03:00 closing gives 1160 and 180 + 1440 = 1620.
            if (now_minute >= to_minute) {//到天明算  比如从18点到次日凌晨3点
                to_minute += 24 * 60;
            }
            boolean isNextDayExist = false;
            // Steps are always 20 minutes, counted from the first slot and not from the clock. The
            // last step is clamped to closing: from 1160 with closing at 1200 the slots are 1180
            // and 1200, and from 1190 there is only 1200.
            while (now_minute < to_minute) {
                // 每隔20分钟生成一个时间点
                now_minute += 20;
                if (now_minute > to_minute) {
                    now_minute = to_minute;
                }
                TakeAwaySendTimeEntity entity1 = new TakeAwaySendTimeEntity();
                entity1.nextDayFlag = outshopBean.nextday_flag;
                entity1.mintime = now_minute;
                int minute1 = now_minute % 60;
                int hour1 = now_minute / 60;
                String minutes = "";
                if (minute1 < 10) {
                    minutes = "0" + minute1;
                } else {
                    minutes = String.valueOf(minute1);
                }
                //now_minute>24*60 至次日
                if (hour1 >= 24) {
                    hour1 = hour1 % 24;
                    entity1.isNextDay = true;
                    if (!isNextDayExist) {
                        entity1.isNextDayOne = true;
                    }
                    isNextDayExist = true;
                }
                String hours = "";
                if (hour1 < 10) {
                    hours = "0" + hour1;
                } else {
                    hours = String.valueOf(hour1);
                }
                // Next-day slots of a next-day order fall two days out, same-day slots of a
                // same-day order fall today, and every other mix falls tomorrow.
                if (entity1.nextDayFlag == 1 && entity1.isNextDay) {
                    entity1.date = DateUtils.getDayAfterTomorrow();
                } else if (!entity1.isNextDay && entity1.nextDayFlag != 1) {
                    entity1.date = DateUtils.getToday();
                } else {
                    entity1.date = DateUtils.getTomorrow();
                }
                entity1.time = hours + ":" + minutes;
                entity1.fee = calcShippingFee(outshopBean, entity1.mintime);
                sends.add(entity1);
            }
            // sends always holds at least the first slot here, so this branch returns data, which
            // may be empty after rest filtering.
            if (sends != null && sends.size() > 0) {
                if (!StringUtils.isEmpty(outshopBean.rest_from)
                        && !StringUtils.isEmpty(outshopBean.rest_to)) {// 有休息时间
                    // 有休息时间进行休息时间的排除 .
                    String rest_from = outshopBean.rest_from;
                    String rest_to = outshopBean.rest_to;
                    String[] from = rest_from.split(":");
                    String[] to = rest_to.split(":");
                    // A rest time that does not split into two parts leaves the slots unfiltered.
                    if (to.length != 2 || from.length != 2) {
                        return sends;
                    }
                    int rest_from_time = Integer.parseInt(from[0]) * 60
                            + Integer.parseInt(from[1]);
                    int rest_to_time = Integer.parseInt(to[0]) * 60
                            + Integer.parseInt(to[1]);
                    // The rest window uses the same minute scale as mintime and is half-open. For
                    // example, with rest 14:00–15:00 and first slot 10:10, mintimes 840–899 are
                    // dropped and 900 is kept. The first slot itself can be dropped. A window that
                    // has ended by the first slot is taken a day later.
                    if (rest_to_time <= entity.mintime && rest_from_time < rest_to_time) {
                        rest_from_time += 24 * 60;
                    }
                    // A window that wraps midnight has its end moved a day later, so 23:00–01:00
                    // becomes 1380–1500. Equal ends make a 24-hour window.
                    if (rest_from_time >= rest_to_time) {
                        rest_to_time += 24 * 60;
                    }
                    // Filtering keeps the order of sends, so data stays sorted by mintime.
                    for (TakeAwaySendTimeEntity b : sends) {
                        if (b.mintime >= rest_from_time
                                && b.mintime < rest_to_time) {
                            continue;
                        }
                        data.add(b);
                    }
                } else {
                    if (sends != null) {
                        data.addAll(sends);
                    }
                }
                return data;
            }
        }
        return null;
    }

    private static double calcShippingFee(TakeAwayOutShopBean outShopBean, int minute) {
        // With no fee bands, shipping_fee applies to every slot. Otherwise the first band in list
        // order that contains the minute wins. A band whose from or to does not split into two
        // parts stops the search with fee 0, and no match also gives 0.
        if (outShopBean.send_fee!=null) {
            for (int i = 0; i < outShopBean.send_fee.size(); i++) {
                SendTimeAndMoneyEntity bean = outShopBean.send_fee.get(i);
                String from = bean.from;
                String to = bean.to;
                String[] froms = from.split(":");
                String[] tos = to.split(":");
                if(tos.length!=2||froms.length!=2){
                    return  0;
                }
                int minute_from = Integer.parseInt(froms[0]) * 60
                        + Integer.parseInt(froms[1]);
                int minute_to = Integer.parseInt(tos[0]) * 60
                        + Integer.parseInt(tos[1]);
                // A band that crosses midnight is extended past 1440. For example, 22:00–02:00
                // becomes 1320–1560, so a next-day 00:10 slot (1450) matches it. A band that does
                // not wrap also matches a day later, so 00:00–02:00 matches 1450 too.
                if(minute_from>=minute_to){
                    minute_to += 24*60;
                }
                if (minute>=minute_from&&minute<minute_to
                        || minute>=minute_from+24*60&&minute<minute_to+24*60) {
                    return bean.fee;
                }
            }
        }else {
            return outShopBean.shipping_fee;
        }
        return 0;
    }
}
