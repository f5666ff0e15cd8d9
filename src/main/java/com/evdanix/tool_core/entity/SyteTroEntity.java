/*
 * Carries one course entry for a live or recorded class listing: title, teacher, start date and
 * times, several room ids, picture urls, subscription count, operator, status codes, SKU and
 * replay settings. There are three ways to build one. The empty constructor is for filling fields
 * one at a time through setters. A sixteen-argument constructor covers the core listing fields. A
 * copy constructor duplicates every one of the twenty-two fields from another instance. Getters
 * and setters do no checks, so status and flag values are stored exactly as given.
 */
package com.evdanix.tool_core.entity;

public class SyteTroEntity {
    //课程ID
    private Long id;
    //课程标题
    private String title;
    //讲师
    private String teacherName;
    //课程开始时间
    private long startDate;
    //课程开始时间 时分秒
    private String startTime;
    //课程结束时间 时分秒
    private String endTime;
    //旧直播间ID
    private String liveId;
    //新直播间ID
    private String ccliveId;
    //录播房间ID
    private String recordRoomId;
    //公开课图片
    private String livePicUrl;
    //订阅人数
    private int subscribeNum;
    //运营公司ID
    private int operatorCompany;
    //9视为视频回放
    private int states;
    //是否订阅该课
    private boolean isSub;
    //体系ID
    private long skuId;
    //cc录播配置
    private String ccPlaybackId;
    //讲师原图
    private String teacherOriImg;
    //直播状态（首页按 states 分组后再看它）
    private int state;
    // The live and replay rooms' teacher (user id), after-class paper, and whether the room shows red packets
    private String authorityUserId;
    private String paperId;
    private int redpackNotice;
    // 0: the replay may be watched; otherwise the open course's replay is not offered
    private int watchReplay;

    public int getWatchReplay() {
        return watchReplay;
    }

    public void setWatchReplay(int watchReplay) {
        this.watchReplay = watchReplay;
    }

    public String getAuthorityUserId() {
        return authorityUserId;
    }

    public String getPaperId() {
        return paperId;
    }

    public int getRedpackNotice() {
        return redpackNotice;
    }

    public void setAuthorityUserId(String authorityUserId) {
        this.authorityUserId = authorityUserId;
    }

    public void setPaperId(String paperId) {
        this.paperId = paperId;
    }

    public void setRedpackNotice(int redpackNotice) {
        this.redpackNotice = redpackNotice;
    }

    public String getCcPlaybackId() {
        return ccPlaybackId;
    }

    public void setCcPlaybackId(String ccPlaybackId) {
        this.ccPlaybackId = ccPlaybackId;
    }

    /**
     * Copies all 22 fields from the source through its getters. Every field is a primitive, a
     * String or a Long, and none of these can change in place, so later setter calls on either
     * object never affect the other. A null source throws NullPointerException at the first getter
     * call. A field added to the class must also be added here, or copies will lose it.
     */
    public SyteTroEntity(SyteTroEntity classesEntity){
        // id is a boxed Long, so the copy takes the same reference, including null.
        this.id=classesEntity.getId();
        this.title=classesEntity.getTitle();
        this.teacherName=classesEntity.getTeacherName();
        this.startDate=classesEntity.getStartDate();
        this.startTime=classesEntity.getStartTime();
        this.endTime=classesEntity.getEndTime();
        this.liveId=classesEntity.getLiveId();
        this.ccliveId=classesEntity.getCcliveId();
        this.recordRoomId=classesEntity.getRecordRoomId();
        this.livePicUrl=classesEntity.getLivePicUrl();
        this.teacherOriImg=classesEntity.getTeacherOriImg();
        this.state=classesEntity.getState();
        this.redpackNotice=classesEntity.getRedpackNotice();
        this.authorityUserId=classesEntity.getAuthorityUserId();
        this.paperId=classesEntity.getPaperId();
        this.watchReplay=classesEntity.getWatchReplay();
        this.subscribeNum=classesEntity.getSubscribeNum();
        this.operatorCompany=classesEntity.getOperatorCompany();
        this.states=classesEntity.getStates();
        // The accessors are named getIsSub and setIsSub, so JavaBeans-style tools see the property
        // as isSub.
        this.isSub=classesEntity.getIsSub();
        this.skuId=classesEntity.getSkuId();
        this.ccPlaybackId=classesEntity.getCcPlaybackId();
    }

    /**
     * Sets only the sixteen listing fields. teacherOriImg, authorityUserId and paperId stay null,
     * and state, redpackNotice and watchReplay stay 0. Going by the watchReplay comment, a course
     * built here therefore counts as one whose replay may be watched, until setWatchReplay is
     * called with another value.
     */
    public SyteTroEntity(Long id, String title, String teacherName, long startDate, String startTime, String endTime, String liveId, String ccliveId, String recordRoomId, String livePicUrl, int subscribeNum, int operatorCompany, int states, boolean isSub, long skuId, String ccPlaybackId) {
        this.id = id;
        this.title = title;
        this.teacherName = teacherName;
        this.startDate = startDate;
        this.startTime = startTime;
        this.endTime = endTime;
        this.liveId = liveId;
        this.ccliveId = ccliveId;
        this.recordRoomId = recordRoomId;
        this.livePicUrl = livePicUrl;
        this.subscribeNum = subscribeNum;
        this.operatorCompany = operatorCompany;
        this.states = states;
        this.isSub = isSub;
        this.skuId = skuId;
        this.ccPlaybackId = ccPlaybackId;
    }

    /**
     * Leaves every field at its default: id and the other references null, numbers 0, isSub false.
     */
    public SyteTroEntity() {
    }

    /**
     * Returns the boxed id, which may be null; a caller that unboxes it to long gets a
     * NullPointerException in that case.
     */
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    /**
     * The date is a long, while the time of day is kept separately as text in startTime and
     * endTime, so a full start moment needs both.
     */
    public long getStartDate() {
        return startDate;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public String getCcliveId() {
        return ccliveId;
    }

    public void setCcliveId(String ccliveId) {
        this.ccliveId = ccliveId;
    }

    public String getRecordRoomId() {
        return recordRoomId;
    }

    public void setRecordRoomId(String recordRoomId) {
        this.recordRoomId=recordRoomId;
    }

    public String getLivePicUrl() {
        return livePicUrl;
    }

    public void setLivePicUrl(String livePicUrl) {
        this.livePicUrl = livePicUrl;
    }

    public int getSubscribeNum() {
        return subscribeNum;
    }

    public void setSubscribeNum(int subscribeNum) {
        this.subscribeNum = subscribeNum;
    }

    public int getOperatorCompany() {
        return operatorCompany;
    }

    public void setOperatorCompany(int operatorCompany) {
        this.operatorCompany = operatorCompany;
    }

    public int getStates() {
        return states;
    }

    public void setStates(int states) {
        this.states = states;
    }

    public boolean getIsSub() {
        return isSub;
    }

    public void setIsSub(boolean isSub) {
        this.isSub = isSub;
    }

    public long getSkuId() {
        return skuId;
    }

    public void setSkuId(long skuId) {
        this.skuId = skuId;
    }

    public String getTeacherOriImg() {
        return teacherOriImg;
    }

    public void setTeacherOriImg(String teacherOriImg) {
        this.teacherOriImg = teacherOriImg;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
