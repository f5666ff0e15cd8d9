package com.evdanix.cyleria.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Bean of the class module, as the server and the callers use it.
 */
public class WorkAndProgressEntity implements Serializable {

    private List<ClassHomeWorkListBean> classHomeWorkList;
    private List<StudyProgressListBean> studyProgressList;

    public List<ClassHomeWorkListBean> getClassHomeWorkList() {
        return classHomeWorkList;
    }

    public List<StudyProgressListBean> getStudyProgressList() {
        return studyProgressList;
    }

}
