/*
 * Carries what is needed to enter a live class or play a recording: course, class and SKU ids, CC
 * ids, play password, offline path and saved progress, plus the user fields it inherits.
 * actionConfig is a bit set built from the MNLivingVodAction constants. setAction ORs flags into
 * it, containAction tests them and clearAction removes them, so several flags can be set together.
 */
package com.bokecc.ccsskt.example.mnclass.helper.livinghelper;

public class MNLivingVodBean extends MNLVDataBase{
    public int id;
    public long courseId;
    public String className;
    //播放类型
    public int classTypeId;
    //播放状态
    public int classScheduleId;
    /**
     * Starts with no flags set.
     */
    public int actionConfig = 0;
    public String skuName;
    public int skuID;
    public String title; // 当前skuid 所对应的节课位置 节课老师

    public String vodPlayUrl; // cc回放url
    public String vodPostChatID; // cc回放chid
    public String startTime;
    public String endTime;

    public String vodccLiveId; // cc点播id
    public int classID;
    public String courseName;
    public String liveId; // cc liveid
    public String play_pass;//播放密码
    public String filePath; // cc离线设置路径
    public String chapterName;//所在章节名字
    public String classNo;
    public int lastProgress;//保存的视频观看进度
    public int lastVideoLength;//保存的视频总时长
    public int lastMaxProgress;//保存的视频最大观看进度
    public int studentId;

    /**
     * Leaves out realname, viewerId, classTypeId, classScheduleId, classNo and the three saved
     * progress fields.
     */
    @Override
    public String toString() {
        return "LivingVodBean{" +
                "userID=" + userID +
                ", id=" + id +
                ", username='" + username + '\'' +
                ", picUrl='" + picUrl + '\'' +
                ", userPassWord='" + userPassWord + '\'' +
                ", isLogin=" + isLogin +
                ", vodPlayUrl='" + vodPlayUrl + '\'' +
                ", vodPostChatID='" + vodPostChatID + '\'' +
                ", vodccLiveId='" + vodccLiveId + '\'' +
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
                ", play_pass='" + play_pass + '\'' +
                ", courseName='" + courseName + '\'' +
                ", chapterName='" + chapterName + '\'' +
                ", studentId=" + studentId +
                '}';
    }

    /**
     * ORs each given flag into actionConfig, and flags already set stay set. A null array or an
     * empty argument list changes nothing. Example: with actionConfig 4, setAction(1, 2) gives 7.
     */
    public void setAction(int ... actions){

        if(null != actions){
            for(int action : actions){
                actionConfig |= action;
            }
        }
    }

    /**
     * True if any bit of action is set in actionConfig. Passing several ORed flags therefore tests
     * for any one of them, not all.
     */
    public boolean containAction(int action) {
        return (actionConfig & action) != 0;
    }

    /**
     * Clears the bits of oldAction, stores the result in actionConfig and returns it. Example: 7
     * with oldAction 2 becomes 5.
     */
    public int clearAction(int oldAction) {
        return actionConfig &= ~oldAction;
    }

    /**
     * Returns 0 for any input and does not touch actionConfig.
     */
    public int resetAction(int action){
        return action & 0;
    }
}
