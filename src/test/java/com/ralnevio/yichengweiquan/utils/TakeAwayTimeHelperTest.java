/*
 * Checks how TakeAwayTimeHelper turns a shop's hours into delivery slots. Slots fall every 20
 * minutes from opening to closing, inclusive. Each slot gets a date, a fee taken from a matching
 * fee band or else the flat shipping fee, and flags once it passes midnight. Rest hours are
 * dropped, and null is returned for hours it can't read. The helpers build a next-day shop and
 * reduce slots to their times, so tests compare plain lists.
 */
package com.ralnevio.yichengweiquan.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ralnevio.yichengweiquan.data.takeaway.SendTimeAndMoneyEntity;
import com.ralnevio.yichengweiquan.data.takeaway.TakeAwayOutShopBean;
import com.ralnevio.yichengweiquan.data.takeaway.TakeAwaySendTimeEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/** Next-day shops start at opening; the one same-day shop's delivery time is set from the clock. */
@RunWith(RobolectricTestRunner.class)
public class TakeAwayTimeHelperTest {

    /**
     * Sets a flat shipping fee of 3 and no fee bands, so the fee comes from shipping_fee unless a
     * test sets send_fee.
     */
    static TakeAwayOutShopBean nextDayShop(String from, String to) {
        TakeAwayOutShopBean shop = new TakeAwayOutShopBean();
        shop.nextday_flag = 1;
        shop.from_time = from;
        shop.to_time = to;
        shop.shipping_fee = 3;
        return shop;
    }

    static List<String> times(List<TakeAwaySendTimeEntity> slots) {
        List<String> times = new ArrayList<String>();
        for (TakeAwaySendTimeEntity slot : slots) {
            times.add(slot.time);
        }
        return times;
    }

    static SendTimeAndMoneyEntity band(String from, String to, double fee) {
        SendTimeAndMoneyEntity band = new SendTimeAndMoneyEntity();
        band.from = from;
        band.to = to;
        band.fee = fee;
        return band;
    }

    @Test
    public void slotsEveryTwentyMinutesFromOpeningWithTheFlatFee() {
        // From 10:00 to 11:00 there are four slots, with both ends included. A next-day shop dates
        // every slot tomorrow.
        List<TakeAwaySendTimeEntity> slots = TakeAwayTimeHelper.buildSendTimes(nextDayShop("10:00", "11:00"));
        assertEquals(Arrays.asList("10:00", "10:20", "10:40", "11:00"), times(slots));
        for (TakeAwaySendTimeEntity slot : slots) {
            assertEquals(DateUtils.getTomorrow(), slot.date);
            assertEquals(3, slot.fee, 0);
        }
    }

    @Test
    public void hoursPastMidnightGoOnTheNextDayWithTheirFeeBands() {
        TakeAwayOutShopBean shop = nextDayShop("22:00", "01:00");
        // The second band runs past midnight, from 23:00 to 02:00.
        shop.send_fee = Arrays.asList(band("21:00", "23:00", 2), band("23:00", "02:00", 4));
        List<TakeAwaySendTimeEntity> slots = TakeAwayTimeHelper.buildSendTimes(shop);
        assertEquals(Arrays.asList("22:00", "22:20", "22:40", "23:00", "23:20", "23:40", "00:00", "00:20", "00:40", "01:00"),
                times(slots));
        assertEquals(2, slots.get(0).fee, 0);
        // 23:00 ends the first band and starts the second, and gets 4. So a boundary time belongs
        // to the band that starts there.
        assertEquals(4, slots.get(3).fee, 0);
        // Slot 8 is 00:40, after midnight, and still matches the 23:00 to 02:00 band.
        assertEquals(4, slots.get(8).fee, 0);
        // Slot 5 is 23:40, the last slot before midnight. It is still dated tomorrow and isn't
        // flagged.
        assertEquals(DateUtils.getTomorrow(), slots.get(5).date);
        assertFalse(slots.get(5).isNextDay);
        TakeAwaySendTimeEntity midnight = slots.get(6);
        // 00:00 is the first slot past midnight. It alone is flagged isNextDayOne, and it moves to
        // the day after tomorrow. Later slots such as 00:20 keep isNextDay only.
        assertTrue(midnight.isNextDay && midnight.isNextDayOne);
        assertEquals(DateUtils.getDayAfterTomorrow(), midnight.date);
        assertTrue(slots.get(7).isNextDay);
        assertFalse(slots.get(7).isNextDayOne);
        // A band starting at 00:00 also matches times after midnight: 00:40 gets 5.
        shop.send_fee = Arrays.asList(band("00:00", "02:00", 5));
        assertEquals(5, TakeAwayTimeHelper.buildSendTimes(shop).get(8).fee, 0);
    }

    @Test
    public void sameDaySlotPastMidnightIsDatedTomorrow() {
        TakeAwayOutShopBean shop = nextDayShop("00:00", "02:00");
        shop.nextday_flag = 0;
        String[] now = new SimpleDateFormat("HH:mm").format(new Date()).split(":");
        // The transit time makes now plus transit land at 00:10 tomorrow. Example: at 15:30 it is
        // 1440 + 10 - 900 - 30 = 520 minutes, and 15:30 plus 520 minutes is 00:10. A same-day
        // shop's slot past midnight is then dated tomorrow.
        shop.avg_transit_time = String.valueOf(24 * 60 + 10 - Integer.parseInt(now[0]) * 60 - Integer.parseInt(now[1]));
        assertEquals(DateUtils.getTomorrow(), TakeAwayTimeHelper.buildSendTimes(shop).get(0).date);
    }

    @Test
    public void restHoursAreLeftOut() {
        TakeAwayOutShopBean shop = nextDayShop("10:00", "12:00");
        shop.rest_from = "11:00";
        shop.rest_to = "11:30";
        // The rest start is excluded, so 11:00 and 11:20 go. The grid keeps its 20-minute steps
        // from opening, so the next slot is 11:40, not 11:30.
        assertEquals(Arrays.asList("10:00", "10:20", "10:40", "11:40", "12:00"),
                times(TakeAwayTimeHelper.buildSendTimes(shop)));
        shop.from_time = "10:20";
        shop.rest_from = "10:00";
        shop.rest_to = "11:00";
        // Opening at 10:20 inside a 10:00 to 11:00 rest drops 10:20 and 10:40 but keeps 11:00, so
        // the rest end itself is a slot.
        assertEquals(Arrays.asList("11:00", "11:20", "11:40", "12:00"),
                times(TakeAwayTimeHelper.buildSendTimes(shop)));
    }

    @Test
    public void missingOrMalformedHoursGiveNull() {
        // Missing hours, or hours without minutes, give null rather than an empty list.
        assertNull(TakeAwayTimeHelper.buildSendTimes(nextDayShop(null, "11:00")));
        assertNull(TakeAwayTimeHelper.buildSendTimes(nextDayShop("10", "11:00")));
    }
}
