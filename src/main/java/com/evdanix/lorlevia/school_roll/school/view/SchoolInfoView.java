/*
 * Callbacks the presenter uses to hand loaded roll and job-intention data to the screen and to
 * report a successful roll save.
 */
package com.evdanix.lorlevia.school_roll.school.view;

import com.evdanix.module_frame.cyleria.ResumeJobIntensionBean;
import com.evdanix.module_frame.cyleria.SchoolInfoBean;

public interface SchoolInfoView {


    void showJobIntension(ResumeJobIntensionBean resumeJobIntensionBean);

    void showSchoolInfo(SchoolInfoBean schoolInfoBean);

    void onSaveSuccess();
}
