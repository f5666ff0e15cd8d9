package com.evdanix.cyleria.ui.tormevel.other;

import com.evdanix.module_frame.cyleria.ClassListBean;

/**
 * The kind of a class, from its course type: 0 a system class, 1 a special (topic) class, 2 an
 * interview class taught in small live groups, whose lessons are booked one by one.
 */
public class TormeVelTypeHelper {

    public static final int TYPE_INTERVIEW = 2;

    public static int getClassType(ClassListBean classBean) {
        return classBean == null ? 0 : classBean.getCourseType();
    }

    /** 1 for an interview class (its lessons open in the small-class live room). */
    public static int getInterviewTag(ClassListBean classBean) {
        return getClassType(classBean) == TYPE_INTERVIEW ? 1 : 0;
    }

    /** 1 when the class's lessons are booked (appointments) rather than scheduled. */
    public static int getClassMode(ClassListBean classBean) {
        return getClassType(classBean) == TYPE_INTERVIEW ? 1 : 0;
    }
}
