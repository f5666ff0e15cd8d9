package com.evdanix.cyleria.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Bean of the class module, as the server and the callers use it.
 */
public class ClassListTmpBean implements Serializable {

    private List<com.evdanix.module_frame.cyleria.ClassListBean> classList;

    public List<com.evdanix.module_frame.cyleria.ClassListBean> getClassList() {
        return classList;
    }

    public void setClassList(List<com.evdanix.module_frame.cyleria.ClassListBean> classList) {
        this.classList = classList;
    }

}
