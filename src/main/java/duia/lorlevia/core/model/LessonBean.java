/*
 * Carries one lesson's data as public fields with matching getters and setters, plus a nested
 * CourseLecture holding a video length and a player type; Lesson's converting constructor reads
 * these fields and flattens the nested lecture. Implementing Serializable lets the bean, including
 * any attached CourseLecture, be written with Java serialization. Three getters (ccLiveId,
 * ccPlaybackId, videoLength) swap null for an empty string, while direct field reads and the other
 * getters return values unchanged.
 */
package duia.lorlevia.core.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class structure; adding,
 * removing or retyping members changes it, and streams written before such a change then fail to
 * deserialize.
 */
public class LessonBean implements Serializable {

    /**
     * Each public field is also wrapped by accessors that reach the same storage, so a setter call
     * and a direct write have the same effect.
     */
    public  Long id;
    public int classId;
    public int chapterId;
    public String chapterName;
    public String courseName;
    public long classDate; //上课日期

    public String startTime;
    public String endTime;
    public String liveRoomId;
    public String videoId;
    public String pptUrl;
    /**
     * Lesson copies state unchanged unless playType is 3, in which case it stores 2 instead.
     */
    public int state;
    public String classroomType;
    public String classType;
    public String authorityUserId;
    public String operatorCompany;
    public String ccDownLoadId;
    public int type;
    public String ccRoomId;
    public int chapterOrder;
    public int buy;
    public int courseOrder;
    public int vacate;
    /**
     * There is no down_state here, so Lesson's down_state is never filled from this bean.
     */
    public int down_status;

    public String fileName;
    public String filePath;

    public String playPass;
    //录播课 cc直播id 直播回放id
    public String ccLiveId;
    public String ccPlaybackId;
    public String videoLength;
    /**
     * playType 3 is the value Lesson's converting constructor checks to override state.
     */
    public int playType;

    public String useWork;  //是否有作业
    public String saveWork; //作业是否提交
    public String homeworkTime; //提交作业倒计时

    /**
     * May be null; Lesson tests getCourseLecture() for null and then falls back to empty video
     * strings.
     */
    public CourseLecture courseLecture;
    public String lectureId;

    public String courseType;

    public String getCourseType() {
        return courseType;
    }

    public void setCourseType(String courseType) {
        this.courseType = courseType;
    }

    /**
     * Null becomes an empty string here, but Lesson's converting constructor reads the field
     * directly and so receives the raw null.
     */
    public String getCcLiveId() {
        return ccLiveId == null ? "" : ccLiveId;
    }

    public void setCcLiveId(String ccLiveId) {
        this.ccLiveId = ccLiveId;
    }

    public String getCcPlaybackId() {
        return ccPlaybackId == null ? "" : ccPlaybackId;
    }

    public void setCcPlaybackId(String ccPlaybackId) {
        this.ccPlaybackId = ccPlaybackId;
    }

    public String getVideoLength() {
        return videoLength == null ? "" : videoLength;
    }

    public void setVideoLength(String videoLength) {
        this.videoLength = videoLength;
    }

    public int getPlayType() {
        return playType;
    }

    public void setPlayType(int playType) {
        this.playType = playType;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getClassId() {
        return classId;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public int getChapterId() {
        return chapterId;
    }

    public void setChapterId(int chapterId) {
        this.chapterId = chapterId;
    }

    public String getChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public long getClassDate() {
        return classDate;
    }

    public void setClassDate(long classDate) {
        this.classDate = classDate;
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

    public String getClassType() {
        return classType;
    }

    public void setClassType(String classType) {
        this.classType = classType;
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

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getClassroomType() {
        return classroomType;
    }

    public void setClassroomType(String classroomType) {
        this.classroomType = classroomType;
    }

    public String getAuthorityUserId() {
        return authorityUserId;
    }

    public void setAuthorityUserId(String authorityUserId) {
        this.authorityUserId = authorityUserId;
    }

    public String getOperatorCompany() {
        return operatorCompany;
    }

    public void setOperatorCompany(String operatorCompany) {
        this.operatorCompany = operatorCompany;
    }

    public String getCcDownLoadId() {
        return ccDownLoadId;
    }

    public void setCcDownLoadId(String ccDownLoadId) {
        this.ccDownLoadId = ccDownLoadId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCcRoomId() {
        return ccRoomId;
    }

    public void setCcRoomId(String ccRoomId) {
        this.ccRoomId = ccRoomId;
    }

    public int getChapterOrder() {
        return chapterOrder;
    }

    public void setChapterOrder(int chapterOrder) {
        this.chapterOrder = chapterOrder;
    }

    public int getBuy() {
        return buy;
    }

    public void setBuy(int buy) {
        this.buy = buy;
    }

    public int getCourseOrder() {
        return courseOrder;
    }

    public void setCourseOrder(int courseOrder) {
        this.courseOrder = courseOrder;
    }

    public int getVacate() {
        return vacate;
    }

    public void setVacate(int vacate) {
        this.vacate = vacate;
    }

    public int getDown_status() {
        return down_status;
    }

    public void setDown_status(int down_status) {
        this.down_status = down_status;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getPlayPass() {
        return playPass;
    }

    public void setPlayPass(String playPass) {
        this.playPass = playPass;
    }

    public String getUseWork() {
        return useWork;
    }

    public void setUseWork(String useWork) {
        this.useWork = useWork;
    }

    public String getSaveWork() {
        return saveWork;
    }

    public void setSaveWork(String saveWork) {
        this.saveWork = saveWork;
    }

    public String getHomeworkTime() {
        return homeworkTime;
    }

    public void setHomeworkTime(String homeworkTime) {
        this.homeworkTime = homeworkTime;
    }

    /**
     * Returns the nested lecture as stored, null included, so callers must test it before reading
     * its values, as Lesson does.
     */
    public CourseLecture getCourseLecture() {
        return courseLecture;
    }

    public void setCourseLecture(CourseLecture courseLecture) {
        this.courseLecture = courseLecture;
    }

    public String getLectureId() {
        return lectureId;
    }

    public void setLectureId(String lectureId) {
        this.lectureId = lectureId;
    }

    /**
     * CourseLecture is a non-static inner class, so each instance keeps a reference to its
     * enclosing LessonBean and needs one to be created (bean.new CourseLecture()); serializing a
     * lecture therefore also serializes that enclosing bean.
     */
    public class CourseLecture implements Serializable {
        private String videoLength;
        private String playerType;

        /**
         * Returns the stored value unchanged, including null, unlike LessonBean.getVideoLength,
         * which substitutes an empty string.
         */
        public String getVideoLength() {
            return videoLength;
        }

        public void setVideoLength(String videoLength) {
            this.videoLength = videoLength;
        }

        public String getPlayerType() {
            return playerType;
        }

        public void setPlayerType(String playerType) {
            this.playerType = playerType;
        }
    }
}
