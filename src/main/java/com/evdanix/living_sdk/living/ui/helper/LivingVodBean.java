/*
 * Carries the parameters of one live or replay session, adding room, replay, course and progress
 * fields to the user fields of LVDataBase. actionConfig holds LivingVodAction flags, which
 * setAction, containAction and clearAction edit or test with bit operations. LivingVodHelper reads
 * those flags to choose the replay route and stores the bean in LVDataTransfer.
 */
package com.evdanix.living_sdk.living.ui.helper;

/**
 * 直播传参类
 */

public class LivingVodBean extends LVDataBase {
    public int id;
    public String vodPlayUrl;// 回放地址(视频)
    public String vodPostChatID;//回放传入聊天地址
    public String vodccLiveId;//cc回放id
    public String vodccRecordId;
    public int skuID;

    public String title;//标题
    /**
     * Starts at 0, meaning no flags set.
     */
    public int actionConfig;//配置action
    public String skuName;
    public String liveId;//直播id

    public String startTime;//开始时间
    public String endTime;//结束时间
    public int classID;
    public int classTypeId;
    public int classScheduleId;
    public long courseId;//课程id
    public String className;//系统课名字

    public String filePath;//离线回放地址
    public String play_pass;
    public String courseName;
    public String chapterName;//系统课章节名字
    public String classNo;
    public int lastMaxProgress;
    public int lastProgress;
    public int studentId;
    public int lastVideoLength;

    @Override
    public String toString() {
        // The passwords are masked and only show whether they are null; other fields are printed as
        // they stand.
        return "LivingVodBean{" +
                "id=" + id +
                "userID=" + userID +
                "', username='" + username + '\'' +
                ", realname='" + realname + '\'' +
                ", picUrl='" + picUrl + '\'' +
                ", userPassWord='" + (userPassWord == null ? null : "******") + '\'' +
                ", isLogin=" + isLogin +
                ", vodPlayUrl='" + vodPlayUrl + '\'' +
                ", vodPostChatID='" + vodPostChatID + '\'' +
                ", vodccLiveId='" + vodccLiveId + '\'' +
                ", vodccRecordId='" + vodccRecordId + '\'' +
                ", skuID=" + skuID +
                ", title='" + title + '\'' +
                ", actionConfig='" + actionConfig + '\'' +
                ", skuName='" + skuName + '\'' +
                ", liveId='" + liveId + '\'' +
                ", startTime='" + startTime + '\'' +
                ", endTime='" + endTime + '\'' +
                ", classID=" + classID +
                ", courseId=" + courseId +
                ", className='" + className + '\'' +
                ", filePath='" + filePath + '\'' +
                ", play_pass='" + (play_pass == null ? null : "******") + '\'' +
                ", courseName='" + courseName + '\'' +
                ", chapterName='" + chapterName + '\'' +
                ", studentId=" + studentId +
                '}';
    }

    /**
     * ORs each argument into actionConfig, so flags already set stay set and repeats change
     * nothing. For example, setAction(1 << 5, 1 << 10) on 0 gives 32 | 1024 = 1056. A null array
     * or no arguments leaves actionConfig unchanged.
     */
    public void setAction(int... action) {
        if (action == null) return;
        for (int i : action) {
            actionConfig |= i;
        }
    }

    /**
     * True if any bit of the mask is set, so a combined mask asks "any of", not "all of"; with
     * 1056, containAction(32 | 4) is true.
     */
    public boolean containAction(int action) {
        return (actionConfig & action) != 0;
    }

    /**
     * Clears the given bits in place and returns the new value; for example, 1056 & ~32 = 1024.
     */
    public int clearAction(int action) {
        return actionConfig &= ~action;
    }

    public int resetAction(int action) {
        return action &= 0;
    }

}
