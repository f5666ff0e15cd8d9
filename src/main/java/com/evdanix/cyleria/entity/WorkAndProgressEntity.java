package com.evdanix.cyleria.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Bean of the class module, as the server and the callers use it.
 */
public class WorkAndProgressEntity implements Serializable {

    private List<ClassHomeWorkListBean> classHomeWorkList;
    private String studyProgressList;

    public List<ClassHomeWorkListBean> getClassHomeWorkList() {
        return classHomeWorkList;
    }

    public String getStudyProgressList() {
        return studyProgressList;
    }

}
