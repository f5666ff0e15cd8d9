/*
 * Serializable data object that carries user, course, playback-position and room settings for a
 * live or replay session, extending the user fields of APPLVDataBase. APPLivingVodHelper turns the
 * whole object into JSON with Gson and hands that string to the living SDK by reflection, so field
 * names act as the shared contract with the receiving side. actionConfig is a bit set: setAction
 * ORs bits in, clearAction masks them out, and containAction tests them. APPLivingVodHelper reads
 * bit 32, and bit 128, to decide whether a module install comes first.
 */
package com.evdanix.module_frame.living;

import java.io.Serializable;

public class APPLivingVodBean extends APPLVDataBase implements Serializable {
    //视频地址
    public String vodPlayUrl;
    //视频聊天id
    public String vodPostChatID;

    public String vodccLiveId;

    public String vodccRecordId;

    public int showRedpacket;//是否显示进入直播间发红包

    public String nextTitle;

    public int type = 0;


    public String teacherHeadImg;//老师头像

    /*SDK*/
    //skuid
    public int skuID;
    /**
     * Initialised to 211 and carried through to JSON unchanged unless a caller overwrites it.
     */
    public int KJScardinal = 211; // 默认为211
    public int virtualSkuID;
    //标题
    public String title;

    // 动作配置，按位存放
    public int actionConfig;
    public String skuName;
    public String liveId;

    public int id;
    //开始时间
    public String startTime;
    //结束时间
    public String endTime;

    //班级Id
    public int classID;
    //课程课件id
    public long courseId;
    //班级名称
    public String className;
    //播放完整Url
    public String filePath;
    public String play_pass;
    public int studentId;
    public String courseName;
    public String chapterName;
    public int classScheduleId;
    public int classTypeId;
    public String classNo;

    public int lastProgress;
    public int lastVideoLength;
    public int lastMaxProgress;
    public String teacherId;
    public String paperId;
    public String teacherName = "对啊课堂老师";
    public String liveRoomSignature = "对啊课堂-职业教育直播网校";
    /**
     * Empty string rather than null, so Gson's default serialization, which skips null fields,
     * still writes this key.
     */
    public String liveRecordId = "";

    public int talkType = 1;
    public int courseKind;
    public String groupId = "";//分组Id
    public boolean groupSwitch;//分组开关

    /**
     * True when any bit of action is also set in actionConfig, e.g. actionConfig 160 (128|32) with
     * action 32 gives 32 & 160 = 32, true; action 64 gives 0, false.
     */
    public boolean containAction(int action) {
        return (action & actionConfig) != 0;
    }

    public int resetAction(int action) {
        return 0 & action;
    }

    /**
     * ORs every given flag into actionConfig; null or an empty array leaves it unchanged, and
     * setting a bit twice has no further effect.
     */
    public void setAction(int... actions) {
        if (actions == null)
            return;
        for (int action : actions) {
            actionConfig |= action;
        }
    }

    public int clearAction(int action) {
        // Clears only the bits in action and returns the new value, e.g. 160 with action 32 gives
        // 160 & ~32 = 128.
        return actionConfig = (actionConfig & (~action));
    }

    @Override
    public String toString() {
        // Built by hand, so a newly added field appears only if listed here; userPassWord and
        // threeLoginToken are not included.
        return "APPLivingVodBean{" +
                "userID=" + userID +
                ", isLogin=" + isLogin +
                ", username='" + username + '\'' +
                ", realname='" + realname + '\'' +
                ", picUrl='" + picUrl + '\'' +
                ", vodPlayUrl='" + vodPlayUrl + '\'' +
                ", vodPostChatID='" + vodPostChatID + '\'' +
                ", vodccLiveId='" + vodccLiveId + '\'' +
                ", vodccRecordId='" + vodccRecordId + '\'' +
                ", skuID=" + skuID +
                ", virtualSkuID=" + virtualSkuID +
                ", title='" + title + '\'' +
                ", actionConfig=" + actionConfig +
                ", skuName='" + skuName + '\'' +
                ", liveId='" + liveId + '\'' +
                ", id=" + id +
                ", startTime='" + startTime + '\'' +
                ", endTime='" + endTime + '\'' +
                ", classID=" + classID +
                ", courseId=" + courseId +
                ", className='" + className + '\'' +
                ", filePath='" + filePath + '\'' +
                ", play_pass='" + play_pass + '\'' +
                ", studentId=" + studentId +
                ", courseName='" + courseName + '\'' +
                ", chapterName='" + chapterName + '\'' +
                ", classScheduleId=" + classScheduleId +
                ", classTypeId=" + classTypeId +
                ", classNo='" + classNo + '\'' +
                ", lastProgress=" + lastProgress +
                ", lastVideoLength=" + lastVideoLength +
                ", lastMaxProgress=" + lastMaxProgress +
                ", teacherId='" + teacherId + '\'' +
                ", paperId='" + paperId + '\'' +
                ", teacherName='" + teacherName + '\'' +
                ", liveRoomSignature='" + liveRoomSignature + '\'' +
                ", liveRecordId='" + liveRecordId + '\'' +
                ", talkType=" + talkType +
                ", courseKind=" + courseKind +
                ", groupId='" + groupId + '\'' +
                ", groupSwitch=" + groupSwitch +
                ", showRedpacket=" + showRedpacket +
                ", nextTitle='" + nextTitle + '\'' +
                ", teacherHeadImg='" + teacherHeadImg + '\'' +
                ", type=" + type +
                ", KJScardinal=" + KJScardinal +
                '}';
    }
}
