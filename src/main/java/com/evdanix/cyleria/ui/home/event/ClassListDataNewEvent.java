package com.evdanix.cyleria.ui.home.event;

import java.io.Serializable;
import java.util.List;

/**
 * Posted (sticky) by the class tab with the running classes it shows, and whether the user has
 * expired classes, for the class list page.
 */
public class ClassListDataNewEvent implements Serializable {

    private List<com.evdanix.module_frame.cyleria.ClassListBean> datas;
    private boolean hasPastCourse;

    public ClassListDataNewEvent(List<com.evdanix.module_frame.cyleria.ClassListBean> datas, boolean hasPastCourse) {
        this.datas = datas;
        this.hasPastCourse = hasPastCourse;
    }

    public List<com.evdanix.module_frame.cyleria.ClassListBean> getDatas() {
        return datas;
    }

    public boolean isHasPastCourse() {
        return hasPastCourse;
    }

}
