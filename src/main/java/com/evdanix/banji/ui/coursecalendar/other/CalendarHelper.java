package com.evdanix.banji.ui.coursecalendar.other;

import java.util.List;

import duia.lorlevia.core.helper.DatabaseHelper;
import duia.lorlevia.core.model.VipClassEntity;

/** The course calendar's query key: the ids of the user's classes as the core database keeps them, comma-separated. */
public class CalendarHelper {

    public static String getQueryKey() {
        List<VipClassEntity> classes = DatabaseHelper.getInstance().getDaoSession().getVipClassEntityDao().loadAll();
        StringBuilder key = new StringBuilder();
        for (VipClassEntity c : classes) {
            if (key.length() > 0) {
                key.append(',');
            }
            key.append(c.getId());
        }
        return key.toString();
    }
}
