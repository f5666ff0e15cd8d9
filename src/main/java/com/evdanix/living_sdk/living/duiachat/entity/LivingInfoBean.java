/*
 * Serializable bag of one live room's settings that is handed to the chat code: room id, live or
 * playback flag, subject, title, the viewer's nickname, avatar and VIP flag, plus contact and tips
 * strings. ChatKitTools.onSendText reads its photoUrl and isVIP and turns them into the headImg
 * attribute and the vipFlag ('v' or 'pt') of each outgoing message. The other fields are plain
 * get/set pairs with no checks, so any value, null included, is stored as given.
 */
package com.evdanix.living_sdk.living.duiachat.entity;

/**
 * 直播相关的信息字段
 * 1 直播ID
 * <p/>
 * 2 性质 直播类型
 * <p/>
 * 3 科目skuId
 * <p/>
 * 4 科目SkuName
 * <p/>
 * 5 课程名称 title
 * <p/>
 * 6 是否VIP
 * <p/>
 * 7 头像地址
 * <p/>
 * 8 nickname
 */
public class LivingInfoBean implements java.io.Serializable {

    private String liveId;   //直播房间号
    /** The lesson's action flags (LivingVodBean.actionConfig) and its class's name. */
    private int actionConfig;
    private String className;

    /**
     * An int that defaults to 0 when it is never set.
     */
    public int getActionConfig() {
        return actionConfig;
    }

    public void setActionConfig(int actionConfig) {
        this.actionConfig = actionConfig;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    private String livingAction; //直播 0 录播 1
    private int skuId;         //skuId
    private String skuName;    //科目名称
    private String title;      //介绍 上课主播
    private String nickName; //昵称
    private String photoUrl; //头像地址

    public String getLiveId() {
        return liveId;
    }

    /**
     * Held as an opaque string, and nothing here parses it.
     */
    public String getLivingvod_ui_configs() {
        return livingvod_ui_configs;
    }

    public void setLivingvod_ui_configs(String livingvod_ui_configs) {
        this.livingvod_ui_configs = livingvod_ui_configs;
    }

    private String livingvod_ui_configs;
    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public String getLivingAction() {
        return livingAction;
    }

    public void setLivingAction(String livingAction) {
        this.livingAction = livingAction;
    }

    public int getSkuId() {
        return skuId;
    }

    public void setSkuId(int skuId) {
        this.skuId = skuId;
    }

    public String getSkuName() {
        return skuName;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    /**
     * onSendText removes two fixed image-host prefixes from this value before it embeds the value
     * as headImg.
     */
    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    /**
     * Defaults to false, so ChatKitTools.onSendText tags messages from a bean whose flag is never
     * set with vipFlag 'pt'.
     */
    public boolean isVIP() {
        return isVIP;
    }

    public void setVIP(boolean VIP) {
        isVIP = VIP;
    }

    private boolean isVIP;

    /**
     * 服务端回传的话术字段，用于聊天顶部tips显示
     */
    private String pacageMsg;

    public String getPacageMsg() {
        return pacageMsg;
    }

    public void setPacageMsg(String pacageMsg) {
        this.pacageMsg = pacageMsg;
    }

    /**
     * 直播中用户跳转QQ、小能、班级
     * QQ：QQ群号
     * xiaoneng：小能链接
     * xiaoNengGroupName：班级号提示
     */
    private String QQ = "";
    /**
     * Like QQ, these strings start empty rather than null, so a read before any setter returns an
     * empty string.
     */
    private String xiaoneng = "";
    private String xiaoNengGroupName = "";
    private String teacherImg = ""; //老师头像
    /**
     * Stays 0 until a caller sets it.
     */
    private long recommendStartTime;//推荐课的开始时间
    public String getQQ() {
        return QQ;
    }

    public void setQQ(String QQ) {
        this.QQ = QQ;
    }

    public String getXiaoneng() {
        return xiaoneng;
    }

    public void setXiaoneng(String xiaoneng) {
        this.xiaoneng = xiaoneng;
    }

    public String getXiaoNengGroupName() {
        return xiaoNengGroupName;
    }

    public void setXiaoNengGroupName(String xiaoNengGroupName) {
        this.xiaoNengGroupName = xiaoNengGroupName;
    }

    public String getTeacherImg() {
        return teacherImg;
    }

    public void setTeacherImg(String teacherImg) {
        this.teacherImg = teacherImg;
    }

    public long getRecommendStartTime() {
        return recommendStartTime;
    }

    public void setRecommendStartTime(long recommendStartTime) {
        this.recommendStartTime = recommendStartTime;
    }
}
