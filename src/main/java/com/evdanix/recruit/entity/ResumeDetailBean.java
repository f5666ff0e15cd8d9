/*
 * Gathers a whole resume into one serializable bean: a single info part, job intention and
 * introduction, plus lists of work, education and training history and certificates. Each part is
 * its own bean. The info, introduction, certificate and training beans each carry an isSame check.
 */
package com.evdanix.recruit.entity;

import com.evdanix.module_frame.cyleria.ResumeJobIntensionBean;
import java.io.Serializable;
import java.util.List;

/**
 * 我的简历：基本信息、求职意向、工作/教育/培训经历、证书、自我介绍
 */
public class ResumeDetailBean implements Serializable {

    private ResumeInfoBean resumeInfo;
    /**
     * ResumeJobIntensionBean comes from a different package than the other parts.
     */
    private ResumeJobIntensionBean resumeJobIntension;
    /**
     * Each list is null until set and is stored as the caller's own list. For serialization to
     * work, the list and every element type must be serializable.
     */
    private List<ResumeWorkExperienceBean> resumeWorkExperience;
    private List<ResumeEduExperienceBean> resumeEduExperience;
    /**
     * getDuiaFinishClass in RecruitCallBack takes and returns lists of this same element type.
     */
    private List<ResumeTrainExperienceBean> resumeTrainExperience;
    private List<ResumeQualiCertBean> resumeQualiCert;
    private ResumeIntroduceBean resumeIntroduce;

    public ResumeInfoBean getResumeInfo() {
        return resumeInfo;
    }

    public void setResumeInfo(ResumeInfoBean resumeInfo) {
        this.resumeInfo = resumeInfo;
    }

    public ResumeJobIntensionBean getResumeJobIntension() {
        return resumeJobIntension;
    }

    public void setResumeJobIntension(ResumeJobIntensionBean resumeJobIntension) {
        this.resumeJobIntension = resumeJobIntension;
    }

    public List<ResumeWorkExperienceBean> getResumeWorkExperience() {
        return resumeWorkExperience;
    }

    public void setResumeWorkExperience(List<ResumeWorkExperienceBean> resumeWorkExperience) {
        this.resumeWorkExperience = resumeWorkExperience;
    }

    public List<ResumeEduExperienceBean> getResumeEduExperience() {
        return resumeEduExperience;
    }

    public void setResumeEduExperience(List<ResumeEduExperienceBean> resumeEduExperience) {
        this.resumeEduExperience = resumeEduExperience;
    }

    public List<ResumeTrainExperienceBean> getResumeTrainExperience() {
        return resumeTrainExperience;
    }

    public void setResumeTrainExperience(List<ResumeTrainExperienceBean> resumeTrainExperience) {
        this.resumeTrainExperience = resumeTrainExperience;
    }

    public List<ResumeQualiCertBean> getResumeQualiCert() {
        return resumeQualiCert;
    }

    public void setResumeQualiCert(List<ResumeQualiCertBean> resumeQualiCert) {
        this.resumeQualiCert = resumeQualiCert;
    }

    public ResumeIntroduceBean getResumeIntroduce() {
        return resumeIntroduce;
    }

    public void setResumeIntroduce(ResumeIntroduceBean resumeIntroduce) {
        this.resumeIntroduce = resumeIntroduce;
    }
}
