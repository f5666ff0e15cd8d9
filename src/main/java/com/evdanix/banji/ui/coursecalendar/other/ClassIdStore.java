package com.evdanix.banji.ui.coursecalendar.other;

import java.util.ArrayList;
import java.util.List;

import duia.lorlevia.core.helper.DatabaseHelper;
import duia.lorlevia.core.model.VipClassEntity;

/** The ids of the user's own classes (the VIP classes the core database keeps); any other class is one sat in on. */
public class ClassIdStore {

    public static List<String> getIds() {
        List<String> ids = new ArrayList<>();
        for (VipClassEntity entity : DatabaseHelper.getInstance().getDaoSession().getVipClassEntityDao().loadAll()) {
            ids.add(String.valueOf(entity.getId()));
        }
        return ids;
    }
}
