/*
 * Declares the three asynchronous student-roll operations: loading roll info, saving it and saving
 * a job intention. Each one reports its outcome only through the passed MVPModelCallbacks.
 */
package com.evdanix.lorlevia.school_roll.school.model;

import com.evdanix.module_frame.cyleria.ResumeJobIntensionBean;
import com.evdanix.module_frame.cyleria.SchoolInfoBean;
import com.evdanix.tool_core.net.MVPModelCallbacks;

public interface SchoolInfoModel {

    /**
     * 加载学籍信息
     */
    void loadSchoolInfo(long userId, MVPModelCallbacks callback);

    /**
     * 保存学籍信息
     */
    void saveSchoolInfo(SchoolInfoBean schoolInfoBean, MVPModelCallbacks callback);

    /**
     * 保存求职意向
     */
    void saveJobIntension(ResumeJobIntensionBean jobIntensionBean, MVPModelCallbacks callback);
}
