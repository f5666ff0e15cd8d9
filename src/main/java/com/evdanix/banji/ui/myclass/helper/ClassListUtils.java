package com.evdanix.banji.ui.myclass.helper;

import duia.lorlevia.core.helper.TimeHelper;
import duia.lorlevia.core.model.VipClassEntity;

import java.util.ArrayList;
import java.util.List;

/** The class list's classes: in list order, all past or not, and a tab's classes of one course type (0 the system courses, 1 the special ones). */
public class ClassListUtils {

    public static List<VipClassEntity> filter(List<VipClassEntity> classes, int courseType) {
        List<VipClassEntity> out = new ArrayList<>();
        if (classes != null) {
            for (VipClassEntity c : classes) {
                if (String.valueOf(courseType).equals(c.getCourseType())) {
                    out.add(c);
                }
            }
        }
        return out;
    }

    /** The classes as the list shows them: the running ones first, then those whose live course is over. */
    public static List<VipClassEntity> getClassItems(List<VipClassEntity> classes) {
        List<VipClassEntity> running = new ArrayList<>();
        List<VipClassEntity> past = new ArrayList<>();
        if (classes != null) {
            for (VipClassEntity c : classes) {
                (isPast(c) ? past : running).add(c);
            }
        }
        running.addAll(past);
        return running;
    }

    /** Whether the live course of every class is over (true for no class). */
    public static boolean isAllPast(List<VipClassEntity> classes) {
        if (classes != null) {
            for (VipClassEntity c : classes) {
                if (!isPast(c)) {
                    return false;
                }
            }
        }
        return true;
    }

    private static boolean isPast(VipClassEntity c) {
        return c.getEndDate() < TimeHelper.getCurrentTime();
    }
}
