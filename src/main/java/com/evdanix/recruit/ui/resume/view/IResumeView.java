package com.evdanix.recruit.ui.resume.view;

import com.evdanix.recruit.entity.ResumeDetailBean;
import com.evdanix.recruit.entity.ResumeInfoBean;
import com.evdanix.recruit.ui.resume.other.EventRefreshBean;

/**
 * 我的简历页：简历内容（网络或缓存）、完成度、头像、投递状态
 */
public interface IResumeView {

    void setResumeInfoToView(ResumeDetailBean bean, EventRefreshBean event);

    void setCacheResumeInfoToView(ResumeDetailBean bean);

    void setFinishProgress(int finishProgress, ResumeInfoBean info);

    void setHeadPic(ResumeInfoBean info);

    void changeSendStatus(boolean isReSent);

    void sendResumeCallback(boolean isSent);

    /** The classes chosen in ResumeImportDialog, as JSON, to be saved as training entries. */
    void importTrainExperience(String resume);
}
