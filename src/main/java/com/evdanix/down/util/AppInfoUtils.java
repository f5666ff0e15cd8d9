package com.evdanix.down.util;

import com.evdanix.module_frame.cyleria.TormeVelFrameHelper;

import java.util.Calendar;
import java.util.Map;

/**
 * The download module's app helpers: how many days lie between a time (milliseconds, as the settings keep it) and
 * today, counted by calendar day; a sku's name.
 */
public class AppInfoUtils {
    /** The skus the user has video vip in (sku id to count), set by the older generation's vip table. */
    public static Map<Integer, Integer> vipSkuIds;

    /** The sku's name, as the class module's sku list names it. */
    public static String getSkuName(int skuId) {
        return TormeVelFrameHelper.getInstance().getSkuNameById(skuId);
    }

    /** Calendar days from the given time to today (0 on the same day; 0 for a time that is not a number). */
    public static int getIntervalSince(String millis) {
        long then;
        try {
            then = Long.parseLong(millis.trim());
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
        Calendar from = startOfDay(then);
        Calendar to = startOfDay(System.currentTimeMillis());
        return (int) Math.round((double) (to.getTimeInMillis() - from.getTimeInMillis()) / (24L * 60 * 60 * 1000));
    }

    private static Calendar startOfDay(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }
}
