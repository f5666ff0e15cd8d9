package com.evdanix.cyleria.ui.home.event;

import java.io.Serializable;
import java.util.List;

/**
 * Bean of the class module, as the server and the callers use it.
 */
public class ClassListDataNewEvent implements Serializable {

    private List<com.evdanix.module_frame.cyleria.ClassListBean> datas;
    private boolean hasPastCourse;

    public List<com.evdanix.module_frame.cyleria.ClassListBean> getDatas() {
        return datas;
    }

    public boolean isHasPastCourse() {
        return hasPastCourse;
    }

}
