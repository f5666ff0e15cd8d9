/*
 * Orders schedule entries by real time ascending; entries with equal times are ordered by type
 * descending, so a higher type comes first.
 */
package com.evdanix.lorlevia.utils;

import com.evdanix.tool_core.entity.TimeMangerEntity;

import java.util.Comparator;

class TimeMangerComparator implements Comparator<TimeMangerEntity> {
    @Override
    public int compare(TimeMangerEntity o1, TimeMangerEntity o2) {
        if (o1.getRealTime() == o2.getRealTime()) {
            return Integer.compare(o2.getType(), o1.getType());
        } else {
            return Long.compare(o1.getRealTime(), o2.getRealTime());//正序
        }
    }
}
