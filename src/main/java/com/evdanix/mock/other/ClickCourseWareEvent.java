package com.evdanix.mock.other;

import com.evdanix.mock.entity.ClassMockExam;
import com.evdanix.mock.entity.ClassMockExamsBean;

/**
 * Posted (sticky) when the courseware of a mock exam is clicked; type tells where it was clicked
 * (1: the class list, 2: the open mock contest).
 */
public class ClickCourseWareEvent {
    private final ClassMockExamsBean bean;
    private final int type;

    public ClickCourseWareEvent(ClassMockExamsBean bean, int type) {
        this.bean = bean;
        this.type = type;
    }

    public ClassMockExamsBean getBean() {
        return bean;
    }

    /** The exam as an open mock contest's exam, or null when a class's exam was clicked. */
    public ClassMockExam getClassMockExam() {
        return bean instanceof ClassMockExam ? (ClassMockExam) bean : null;
    }

    public int getType() {
        return type;
    }
}
