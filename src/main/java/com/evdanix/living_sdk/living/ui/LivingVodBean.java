/*
 * Holds the parameters that callers fill in and that LivingVodHelper copies, field by field, into
 * Intent extras for the live or replay screen; toString supplies the text of the helpers' log
 * lines.
 */
package com.evdanix.living_sdk.living.ui;

/**
 * 直播/回放跳转参数
 */

public class LivingVodBean {
    /**
     * 0 means unset; both LivingVodHelper methods store -1 as the user id when this is 0.
     */
    public int userID=0;    //用户id
    public String username;    //用户名
    public String picUrl;    //图片路径
    public boolean isLogin;    //是否登录
    public boolean isSkuVip;    //是否skuVip
    public String vodPlayUrl;    //回放播放地址
    public String vodPostChatID;    //回放聊天室id
    public String vodccLiveId;    //cc liveid
    public int skuID;    //skuid
    public int studentId;    //学员ID
    public String title;    //课程名称
    public String uiConfig;    //界面配置
    /**
     * Chooses the replay source in jumpLivingHuiFang. 101 uses vodPlayUrl and vodPostChatID, and
     * 102 uses filePath and vodPostChatID. 202 uses filePath and vodccLiveId. Any other value
     * needs vodPlayUrl and vodccLiveId and also forwards play_pass.
     */
    public int recordType;    //回放类型
    /**
     * jumpLivingSDK forwards play_pass only when this equals 222, and an empty string otherwise.
     */
    public int livingType;    //直播类型
    public String action;    //意图
    public String skuName;    //skuName
    public String liveId;    //直播id
    public String startTime;     //开始时间
    public String endTime;       //结束时间
    public int classID;    //班级ID
    public long courseId;    //课程ID
    public String className;    //班级名称
    public String filePath;    //录制文件路径
    public String play_pass;    //cc回放密码

    @Override
    public String toString() {
        // play_pass prints as *** when set and as null when absent, so log lines never carry the
        // password; every other field is printed as it is.
        return "LivingVodBean{" +
                "userID='" + userID + '\'' +
                ", username='" + username + '\'' +
                ", picUrl=" + picUrl  +
                ", isLogin=" + isLogin +
                ", isSkuVip=" + isSkuVip +
                ", vodPlayUrl='" + vodPlayUrl + '\'' +
                ", vodPostChatID=" + vodPostChatID +
                ", vodccLiveId='" + vodccLiveId + '\'' +
                ", skuID=" + skuID +
                ", title=" + title +
                ", uiConfig=" + uiConfig +
                ", recordType='" + recordType + '\'' +
                ", livingType=" + livingType +
                ", action='" + action + '\'' +
                ", skuName=" + skuName +
                ", liveId=" + liveId +
                ", startTime=" + startTime +
                ", endTime='" + endTime + '\'' +
                ", classID=" + classID +
                ", courseId='" + courseId + '\'' +
                ", className=" + className +
                ", filePath=" + filePath +
               ", play_pass=" + (play_pass == null ? null : "***")  +
                ", studentId='" + studentId + '\'' +
                '}';
    }
}
