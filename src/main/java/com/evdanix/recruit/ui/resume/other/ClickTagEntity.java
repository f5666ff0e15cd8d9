/*
 * Tag passed with a click on an experience entry of the resume page, so one handler can serve both
 * kinds of entry. All three fields are final and set once by the constructor.
 */
package com.evdanix.recruit.ui.resume.other;

import com.evdanix.recruit.entity.ResumeTrainExperienceBean;
import com.evdanix.recruit.entity.ResumeWorkExperienceBean;

/**
 * 简历页一条经历的点击标记：type 0 工作经历，1 培训经历，带上那一条
 */
public class ClickTagEntity {

    private final int type;
    private final ResumeWorkExperienceBean workExperience;
    private final ResumeTrainExperienceBean trainExperience;

    /**
     * The receiver reads type to choose which getter to use, so callers should fill the bean that
     * type names.
     */
    public ClickTagEntity(int type, ResumeWorkExperienceBean workExperience, ResumeTrainExperienceBean trainExperience) {
        this.type = type;
        this.workExperience = workExperience;
        this.trainExperience = trainExperience;
    }

    public int getType() {
        return type;
    }

    public ResumeWorkExperienceBean getWorkExperienceBean() {
        return workExperience;
    }

    public ResumeTrainExperienceBean getTrainExperienceBean() {
        return trainExperience;
    }
}
