/*
 * Requests behind the resume page, each keyed by int user or resume ids and answered
 * asynchronously through the given MVPModelCallbacks; getResumeInfo and saveDate take those
 * callbacks untyped.
 */
package com.evdanix.recruit.ui.resume.model;

import com.evdanix.recruit.entity.ResumeInfoBean;
import com.evdanix.tool_core.net.MVPModelCallbacks;

import java.io.File;

/**
 * 简历页的请求：读取简历与完成度、投递状态、提醒完善、导入培训经历、上传头像
 */
public interface IResumeModel {

    void completeResumeRemind(int userId, int recruitmentId, MVPModelCallbacks<String> callbacks);

    void getFinishProgress(int userId, MVPModelCallbacks<Integer> callbacks);

    void getResumeInfo(int userId, MVPModelCallbacks callbacks);

    void getSendStatus(int userId, int resumeId, MVPModelCallbacks<String> callbacks);

    void saveDate(String content, MVPModelCallbacks callbacks);

    /**
     * Besides reporting through the callbacks, this returns a String to the caller directly.
     */
    String uploadHeadPic(ResumeInfoBean baseInfo, int userId, File head, MVPModelCallbacks<ResumeInfoBean> mvpModelCallbacks);
}
