package com.evdanix.banji.ui.myclass.helper;

import duia.lorlevia.core.model.VipClassEntity;

import java.util.ArrayList;
import java.util.List;

/** The class list's tabs: the classes of one course type (0 the system courses, 1 the special ones). */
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
}
