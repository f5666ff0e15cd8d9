/*
 * Reorders a day's class entries for display: entries are split into three buckets by their state
 * code (1 live, 0 upcoming, 2 ended), each bucket is sorted by start date and then by parsed start
 * time, and the buckets are concatenated live, upcoming, ended. Both methods follow this flow and
 * build a new list, so the input list's order is left as it was. They differ only in how the ended
 * bucket is ordered, and entries with any other state code are left out of the result.
 */
package com.evdanix.lorlevia.utils;

import com.evdanix.tool_core.entity.SyteTroEntity;
import com.evdanix.tool_core.helper.ServerTimeHelper;
import com.evdanix.tool_core.utils.DateUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 当日开课 排序工具类
 * <p>
 * 排序规则：
 * <p>
 * 先进行直播状态排序：进行中>即将开始>已结束
 * <p>
 * 然后 进行时间排序：升序
 * <p>
 * 已结束：当日的升序，往期的降序
 */

public class OpenClassSortUtil {

    /**
     * Example: input states [2, 0, 1, 2, 5] yields the live entry, then the upcoming one, then the
     * two ended ones, and the state-5 entry is dropped. An empty input returns an empty list, and
     * a null input makes the for-each loop throw a NullPointerException.
     */
    public static List<SyteTroEntity> sortTodayOpenClass(List<SyteTroEntity> dlist) {
        List<SyteTroEntity> list = new ArrayList<>();

        List<SyteTroEntity> dlistLive = new ArrayList<>();          //进行中的直播
        List<SyteTroEntity> dlistForecast = new ArrayList<>();      //预计开课
        List<SyteTroEntity> dlistBack = new ArrayList<>();        //已结课
        //根据状态分组开始
        for (SyteTroEntity data : dlist) {
            // Codes are mapped by hand: 0 upcoming, 1 live, 2 ended. The default branch discards
            // anything else, so a new state value never reaches the result until a case is added
            // here.
            switch (data.getStates()) {
                case 0:
                    dlistForecast.add(data);
                    break;
                case 1:
                    dlistLive.add(data);
                    break;
                case 2:
                    dlistBack.add(data);
                    break;
                default:
                    break;
            }
        }

        //按开课日期、开课时间升序
        Comparator<SyteTroEntity> dComparator = new Comparator<SyteTroEntity>() {
            @Override
            public int compare(SyteTroEntity o1, SyteTroEntity o2) {
                //开课日期相同时，比较开课时间
                if (o1.getStartDate() == o2.getStartDate()) {

                    // Same date: the tie is broken by comparing the ints returned by
                    // DateUtils.parseHoursMinutesToSeconds, and the smaller value sorts first.
                    return Integer.compare(DateUtils.parseHoursMinutesToSeconds(o1.getStartTime()), DateUtils.parseHoursMinutesToSeconds(o2.getStartTime()));
                }
                return Long.compare(o1.getStartDate(), o2.getStartDate());
            }
        };

        if (dlistLive.size() > 0) {
            // Collections.sort is stable, so entries with equal date and equal parsed time keep
            // their input order.
            Collections.sort(dlistLive, dComparator);
        }

        if (dlistForecast.size() > 0) {
            Collections.sort(dlistForecast, dComparator);
        }

        if (dlistBack.size() > 0) {
            //这里结束的时间排序是按照 进行中的直播->预告直播->已结束的直播的顺序，所以这里只判断当前这一组已结束的直播是不是当天的
            final boolean isToday = DateUtils.isSameDay(dlistBack.get(0).getStartDate(), ServerTimeHelper.getServerTime());

            Collections.sort(dlistBack, new Comparator<SyteTroEntity>() {
                @Override
                public int compare(SyteTroEntity o1, SyteTroEntity o2) {
                    long m1 = o1.getStartDate();
                    long m2 = o2.getStartDate();
                    // When isToday is false, both branches swap their operands, which reverses the
                    // order. With dates 100 and 200 the date branch computes Long.compare(200,
                    // 100) > 0, so the entry dated 100 lands after the one dated 200. When isToday
                    // is true the result is plain ascending order, like dComparator.
                    if (m1 == m2) {
                        int time1 = DateUtils.parseHoursMinutesToSeconds(
                                isToday ? o1.getStartTime() : o2.getStartTime()
                        );
                        int time2 = DateUtils.parseHoursMinutesToSeconds(
                                isToday ? o2.getStartTime() : o1.getStartTime()
                        );
                        return Integer.compare(time1, time2);
                    } else {
                        long day1 = isToday ? o1.getStartDate() : o2.getStartDate();
                        long day2 = isToday ? o2.getStartDate() : o1.getStartDate();
                        return Long.compare(day1, day2);
                    }
                }
            });
        }

        // Bucket order in the result is fixed here.
        list.addAll(dlistLive);
        list.addAll(dlistForecast);
        list.addAll(dlistBack);

        return list;

    }

    /**
     * Same as sortTodayOpenClass, except that the ended bucket is always ascending by date and
     * then parsed time, with no check against the server's current day.
     */
    public static List<SyteTroEntity> sortTodayOpenClassForRecent(List<SyteTroEntity> dlist) {
        List<SyteTroEntity> list = new ArrayList<>();

        List<SyteTroEntity> dlistLive = new ArrayList<>();          //进行中的直播
        List<SyteTroEntity> dlistForecast = new ArrayList<>();      //预计开课
        List<SyteTroEntity> dlistBack = new ArrayList<>();        //已结课
        //根据状态分组开始
        for (SyteTroEntity data : dlist) {
            switch (data.getStates()) {
                case 0:
                    dlistForecast.add(data);
                    break;
                case 1:
                    dlistLive.add(data);
                    break;
                case 2:
                    dlistBack.add(data);
                    break;
                default:
                    break;
            }
        }

        //按开课日期、开课时间升序
        Comparator<SyteTroEntity> dComparator = new Comparator<SyteTroEntity>() {
            @Override
            public int compare(SyteTroEntity o1, SyteTroEntity o2) {
                //开课日期相同时，比较开课时间
                if (o1.getStartDate() == o2.getStartDate()) {

                    return Integer.compare(DateUtils.parseHoursMinutesToSeconds(o1.getStartTime()), DateUtils.parseHoursMinutesToSeconds(o2.getStartTime()));
                }
                return Long.compare(o1.getStartDate(), o2.getStartDate());
            }
        };

        if (dlistLive.size() > 0) {
            Collections.sort(dlistLive, dComparator);
        }

        if (dlistForecast.size() > 0) {
            Collections.sort(dlistForecast, dComparator);
        }

        if (dlistBack.size() > 0) {
            Collections.sort(dlistBack, new Comparator<SyteTroEntity>() {
                @Override
                public int compare(SyteTroEntity o1, SyteTroEntity o2) {
                    if (o1.getStartDate() == o2.getStartDate()) {

                        return Integer.compare(DateUtils.parseHoursMinutesToSeconds(o1.getStartTime()), DateUtils.parseHoursMinutesToSeconds(o2.getStartTime()));
                    }
                    return Long.compare(o1.getStartDate(), o2.getStartDate());
                }
            });
        }

        list.addAll(dlistLive);
        list.addAll(dlistForecast);
        list.addAll(dlistBack);

        return list;

    }


}
