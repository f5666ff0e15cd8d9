/*
 * Keeps app-wide recruit settings in a singleton that is created on first use. init stores a share
 * id, a back-button flag and a callback, and the getters read them back. destroy drops the
 * callback and the instance, so the next getInstance or init starts from defaults: share id 0,
 * which getZwShareId reports as 15, no back button and no callback. postFeedbackEvent sends a
 * feedback event over the app's event bus.
 */
package com.evdanix.recruit;

import androidx.annotation.NonNull;

import com.evdanix.recruit.event.JobRecommendFeedbackEvent;
import com.evdanix.tool_core.helper.EventBusHelper;

public class RecruitHelper {

    private boolean isShowBack;

    private int zwShareId;

    /**
     * 传入回调
     */
    private RecruitCallBack callBack;

    private RecruitHelper() {

    }

    /**
     * volatile lets the double-checked lock in getInstance hand other threads a fully built
     * instance.
     */
    private volatile static RecruitHelper mInstance = null;

    /**
     * 释放资源
     */
    public static void destroy() {
        if (null == mInstance) {
            return;
        }
        if (null != mInstance.callBack) {
            mInstance.callBack = null;
        }
        mInstance = null;
    }

    public static RecruitHelper getInstance() {
        if (mInstance == null) {
            synchronized (RecruitHelper.class) {
                if (mInstance == null) {
                    mInstance = new RecruitHelper();
                }
            }
        }
        return mInstance;
    }

    /**
     * 初始化相关属性
     */
    public static void init(int shareId, boolean isShowBack, @NonNull RecruitCallBack callBack) {
        // Creates the instance if needed, so init may be the first call; each call overwrites all
        // three settings.
        if (null == mInstance) {
            getInstance();
        }
        mInstance.setZwShareId(shareId);
        mInstance.setShowBack(isShowBack);
        mInstance.setCallBack(callBack);
    }

    public RecruitCallBack getCallBack() {
        return mInstance.callBack;
    }

    public int getZwShareId() {
        //默认为15
        return 0 == zwShareId ? 15 : zwShareId;
    }

    /**
     * 是否显示返回按钮
     */
    public boolean isShowBack() {
        return isShowBack;
    }

    public void postFeedbackEvent(int msgId, int feedbackId) {
        JobRecommendFeedbackEvent event = new JobRecommendFeedbackEvent();
        event.setMsgId(msgId);
        event.setFeedbackId(feedbackId);
        EventBusHelper.post(event);
    }

    public void setCallBack(RecruitCallBack callBack) {
        mInstance.callBack = callBack;
    }

    public void setShowBack(boolean showBack) {
        isShowBack = showBack;
    }

    public void setZwShareId(int zwShareId) {
        this.zwShareId = zwShareId;
    }
}
