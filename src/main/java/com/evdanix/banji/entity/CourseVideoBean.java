/*
 * Describes one playable course video: which player kind to use, the class with its date and
 * times, room and video ids for live, playback and download, a slide address, lecturer data and a
 * play key. Each accessor only reads or writes its field. The codes documented on playType and
 * courseType, and the String flag classType, are the values other code branches on. playPass and
 * type are declared among the accessors, which does not change how they behave.
 */
package com.evdanix.banji.entity;

import duia.lorlevia.core.model.LessonBean;

//视频课，cc录播，gensee直播，讲师信息 课件地址等
public class CourseVideoBean {
    /**
     * 1恒拓（视频）,2gensee,3CC,  4第三方（点直播）
     */
    private int playType;
    private int classId;
    private long classDate;
    /**
     * Because this is a String, the live check must compare against the text "2" rather than the
     * int 2, and calling equals on it while it is null throws a NullPointerException.
     */
    private String classType;//判断是否是2为直播

    /**
     * Start and end times are Strings while classDate is a long, so the day and the times within
     * it are stored in different forms and must be combined by the caller.
     */
    private String startTime;

    private String endTime;
    /**
     * liveRoomId and ccRoomId are separate fields, so one bean can carry a room id for each player
     * kind at once.
     */
    private String liveRoomId;

    private String videoId;
    private String pptUrl;

    /**
     * CC直播间RoomId
     */
    private String ccRoomId;
    /**
     * 1:直播单节,2:缓存单节,3:直播多节,4:直播空,5:直播混合(直播,缓存)
     */
    private int courseType;
    private String classroomType;//是否是直播公开课
    private String lectureId;
    /**
     * Lecturer details use the CourseLecture type nested in LessonBean from the core model
     * package; the field is stored by reference and stays null until set.
     */
    private LessonBean.CourseLecture courseLecture;
    /**
     * CC回放ID
     */
    private String ccPlaybackId;
    /**
     * cc点直播ID
     */
    private String ccLiveId;

    /**
     * 视频时长
     */
    private String videoLength;


    /**
     * CC_VID
     */
    private String ccDownLoadId;


    /**
     * A playType that was never set reads 0, which is none of the documented codes 1 to 4, so an
     * unfilled bean matches no player branch.
     */
    public int getPlayType() {
        return playType;
    }

    public void setPlayType(int playType) {
        this.playType = playType;
    }

    public String getCcLiveId() {
        return ccLiveId;
    }

    public void setCcLiveId(String ccLiveId) {
        this.ccLiveId = ccLiveId;
    }

    public String getCcPlaybackId() {
        return ccPlaybackId;
    }

    public void setCcPlaybackId(String ccPlaybackId) {
        this.ccPlaybackId = ccPlaybackId;
    }

    public String getVideoLength() {
        return videoLength;
    }

    public void setVideoLength(String videoLength) {
        this.videoLength = videoLength;
    }

    public LessonBean.CourseLecture getCourseLecture() {
        return courseLecture;
    }

    public void setCourseLecture(LessonBean.CourseLecture courseLecture) {
        this.courseLecture = courseLecture;
    }

    public String getClassType() {
        return classType;
    }

    public void setClassType(String classType) {
        this.classType = classType;
    }

    public String getLectureId() {
        return lectureId;
    }

    public void setLectureId(String lectureId) {
        this.lectureId = lectureId;
    }

    public String getClassroomType() {
        return classroomType;
    }

    public void setClassroomType(String classroomType) {
        this.classroomType = classroomType;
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


    public long getClassDate() {
        return classDate;
    }

    public void setClassDate(long classDate) {
        this.classDate = classDate;
    }

    public int getClassId() {
        return classId;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public String getLiveRoomId() {
        return liveRoomId;
    }

    public void setLiveRoomId(String liveRoomId) {
        this.liveRoomId = liveRoomId;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getPptUrl() {
        return pptUrl;
    }

    public void setPptUrl(String pptUrl) {
        this.pptUrl = pptUrl;
    }

    public String getCcRoomId() {
        return ccRoomId;
    }

    public void setCcRoomId(String ccRoomId) {
        this.ccRoomId = ccRoomId;
    }

    public String getCcDownLoadId() {
        return ccDownLoadId;
    }

    public void setCcDownLoadId(String ccDownLoadId) {
        this.ccDownLoadId = ccDownLoadId;
    }

    public String getPlayPass() {
        return playPass;
    }

    public void setPlayPass(String playPass) {
        this.playPass = playPass;
    }

    private String playPass;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * An unset courseType likewise reads 0, outside the documented codes 1 to 5.
     */
    public int getCourseType() {
        return courseType;
    }

    public void setCourseType(int courseType) {
        this.courseType = courseType;
    }

    private int type;
}
