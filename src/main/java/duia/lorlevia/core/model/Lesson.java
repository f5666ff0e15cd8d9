/*
 * Holds one lesson's schedule, room, video, download and homework fields as private state with
 * getters and setters, filled either from a LessonBean or from a long positional constructor. The
 * LessonBean constructor copies field by field and adds two derivations: state is forced to 2 when
 * playType is 3, and the two video_ fields come from the bean's nested CourseLecture or become
 * empty strings when it is absent. Five fields (ccLiveId, ccPlaybackId, videoLength, playType,
 * courseType) are public, so they can be read or written without the accessors, and three of their
 * getters replace null with an empty string.
 */
package duia.lorlevia.core.model;

public class Lesson {

    /**
     * id is a boxed Long and can be null, unlike the int fields below, which default to 0; getId
     * returns it unchanged, so unboxing it into a long throws when it is null.
     */
    private  Long id;
    private int classId;
    private int chapterId;
    private String chapterName;
    private String courseName;
    private long classDate; //上课日期

    private String startTime;
    private String endTime;
    private String liveRoomId;
    private String videoId;
    private String pptUrl;
    /**
     * After the LessonBean constructor, state holds 2 whenever playType was 3, whatever the bean's
     * own state was; the positional constructor and setState store the given value with no such
     * rule.
     */
    private int state;
    private String classroomType;
    private String classType;
    private String authorityUserId;
    private String operatorCompany;
    private int type;
    private String ccRoomId;
    private int chapterOrder;
    private int buy;
    private int courseOrder;
    private int vacate;
    /**
     * down_status is copied from LessonBean by the converting constructor, while down_state has no
     * counterpart in LessonBean and no constructor parameter, so it stays 0 until setDown_state is
     * called.
     */
    private int down_status;
    private int down_state;

    private String fileName;
    private String filePath;

    private String playPass ;
    //录播课 cc直播id 直播回放id
    public String ccLiveId;
    public String ccPlaybackId;
    public String videoLength;
    public int playType;
    /**
     * ccDownLoadId is not a parameter of the positional constructor, so objects built that way
     * keep it null until setCcDownLoadId runs.
     */
    private String ccDownLoadId;

    //作业信息
    private String useWork;  //是否有作业
    private String saveWork; //作业是否提交
    private String homeworkTime; //提交作业倒计时

    /**
     * lectureId is copied as is, while the two video_ fields below are flattened from the bean's
     * nested CourseLecture.
     */
    private String lectureId;
    private String video_videoLength;
    private String video_player_type;


    public String courseType;

    /**
     * Reads the bean's public fields directly for most values, so the bean's null-to-empty getters
     * are bypassed and a null ccLiveId, ccPlaybackId or videoLength stays null here too. A null
     * classBean throws NullPointerException on the first read, and down_state is left at 0.
     */
    public Lesson(LessonBean classBean) {
        this.id = classBean.id;
        this.ccLiveId = classBean.ccLiveId;
        this.ccPlaybackId = classBean.ccPlaybackId;
        this.videoLength = classBean.videoLength;
        this.ccDownLoadId = classBean.ccDownLoadId;
        this.classId = classBean.classId;
        this.ccDownLoadId = classBean.ccDownLoadId;
        this.chapterId = classBean.chapterId;
        this.chapterName = classBean.chapterName;
        this.courseName = classBean.courseName;
        this.classDate = classBean.classDate;
        this.startTime = classBean.startTime;
        this.endTime = classBean.endTime;
        this.liveRoomId = classBean.liveRoomId;
        this.videoId = classBean.videoId;
        this.pptUrl = classBean.pptUrl;
        // playType must be assigned before the check below, which reads this.playType; testing
        // earlier would see the default 0 and always take the else branch. Example: a bean with
        // playType 3 and state 0 yields a Lesson with state 2, while playType 1 and state 0 leaves
        // state 0.
        this.playType = classBean.playType;
        // playType 3 always maps to state 2
        if (playType == 3) {
            this.state = 2;
        } else {
            this.state = classBean.state;
        }
        this.classroomType = classBean.classroomType;
        this.classType = classBean.classType;
        this.authorityUserId = classBean.authorityUserId;
        this.operatorCompany = classBean.operatorCompany;
        this.type = classBean.type;
        this.ccRoomId = classBean.ccRoomId;
        this.chapterOrder = classBean.chapterOrder;
        this.buy = classBean.buy;
        this.courseOrder = classBean.courseOrder;
        this.vacate = classBean.vacate;
        this.down_status = classBean.down_status;
        this.fileName = classBean.fileName;
        this.filePath = classBean.filePath;
        this.playPass = classBean.playPass;
        this.useWork = classBean.useWork;
        this.saveWork = classBean.saveWork;
        this.homeworkTime = classBean.homeworkTime;
        this.lectureId = classBean.lectureId;
        // With no lecture both fields become empty strings, not null; with one, its getters'
        // results are copied as returned and may still be null.
        if (classBean.getCourseLecture() != null) {
            this.video_videoLength = classBean.getCourseLecture().getVideoLength();
            this.video_player_type = classBean.getCourseLecture().getPlayerType();
        } else {
            this.video_videoLength = "";
            this.video_player_type = "";
        }
        this.courseType = classBean.courseType;
    }

    /**
     * Leaves every field at its Java default, null for references and 0 for numbers, so every
     * getter except the three null-to-empty ones may return null.
     */
    public Lesson() {
    }

    /**
     * Stores each argument as given with no derivation: unlike the LessonBean constructor,
     * playType 3 does not force state 2 and null video fields are not replaced. Many parameters
     * share a type, so swapping two Strings or two ints still compiles and assigns the wrong
     * fields; ccDownLoadId and down_state are not accepted and stay null and 0.
     */
    public Lesson(Long id, int classId, int chapterId, String chapterName, String courseName, long classDate, String startTime, String endTime, String liveRoomId, String videoId, String pptUrl, int state, String classroomType, String classType, String authorityUserId, String operatorCompany, int type, String ccRoomId, int chapterOrder, int buy, int courseOrder, int vacate, int down_status, String fileName, String filePath, String playPass, String useWork, String saveWork, String homeworkTime, String lectureId, String video_videoLength, String video_player_type, int playType, String ccLiveId, String ccPlaybackId, String videoLength, String courseType) {
        this.id = id;
        this.classId = classId;
        this.chapterId = chapterId;
        this.chapterName = chapterName;
        this.courseName = courseName;
        this.classDate = classDate;
        this.startTime = startTime;
        this.endTime = endTime;
        this.liveRoomId = liveRoomId;
        this.videoId = videoId;
        this.pptUrl = pptUrl;
        this.state = state;
        this.classroomType = classroomType;
        this.classType = classType;
        this.authorityUserId = authorityUserId;
        this.operatorCompany = operatorCompany;
        this.type = type;
        this.ccRoomId = ccRoomId;
        this.chapterOrder = chapterOrder;
        this.buy = buy;
        this.courseOrder = courseOrder;
        this.vacate = vacate;
        this.down_status = down_status;
        this.fileName = fileName;
        this.filePath = filePath;
        this.playPass = playPass;
        this.useWork = useWork;
        this.saveWork = saveWork;
        this.homeworkTime = homeworkTime;
        this.lectureId = lectureId;
        this.video_videoLength = video_videoLength;
        this.video_player_type = video_player_type;
        this.playType = playType;
        this.ccLiveId = ccLiveId;
        this.ccPlaybackId = ccPlaybackId;
        this.videoLength = videoLength;
        this.courseType = courseType;
    }

    /**
     * Returns an empty string instead of null, whereas the other String getters in this class
     * return their field unchanged, including null.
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

    public String getClassType() {
        return classType;
    }

    public void setClassType(String classType) {
        this.classType = classType;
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

    /**
     * The playType 3 rule is applied only when building from a LessonBean, so a later setPlayType
     * or setState does not re-apply it.
     */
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

    /**
     * down_status and down_state are separate fields with separate accessors, and writing one does
     * not change the other.
     */
    public int getDown_status() {
        return down_status;
    }

    public void setDown_status(int down_status) {
        this.down_status = down_status;
    }

    public int getDown_state() {
        return down_state;
    }

    public void setDown_state(int down_state) {
        this.down_state = down_state;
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

    /**
     * Leaves out classType, courseType, playType, ccLiveId, ccPlaybackId and videoLength, so those
     * values never show in this output; a null String field appears quoted as 'null'.
     */
    @Override
    public String toString() {
        return "Lesson{" +
                "id=" + id +
                ", classId=" + classId +
                ", chapterId=" + chapterId +
                ", chapterName='" + chapterName + '\'' +
                ", courseName='" + courseName + '\'' +
                ", classDate=" + classDate +
                ", startTime='" + startTime + '\'' +
                ", endTime='" + endTime + '\'' +
                ", liveRoomId='" + liveRoomId + '\'' +
                ", videoId='" + videoId + '\'' +
                ", pptUrl='" + pptUrl + '\'' +
                ", state=" + state +
                ", classroomType='" + classroomType + '\'' +
                ", authorityUserId='" + authorityUserId + '\'' +
                ", operatorCompany='" + operatorCompany + '\'' +
                ", type=" + type +
                ", ccRoomId='" + ccRoomId + '\'' +
                ", chapterOrder=" + chapterOrder +
                ", buy=" + buy +
                ", courseOrder=" + courseOrder +
                ", vacate=" + vacate +
                ", down_status=" + down_status +
                ", down_state=" + down_state +
                ", fileName='" + fileName + '\'' +
                ", filePath='" + filePath + '\'' +
                ", playPass='" + playPass + '\'' +
                ", ccDownLoadId='" + ccDownLoadId + '\'' +
                ", useWork='" + useWork + '\'' +
                ", saveWork='" + saveWork + '\'' +
                ", homeworkTime='" + homeworkTime + '\'' +
                ", lectureId='" + lectureId + '\'' +
                ", video_videoLength='" + video_videoLength + '\'' +
                ", video_player_type='" + video_player_type + '\'' +
                '}';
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

    public String getLectureId() {
        return lectureId;
    }

    public void setLectureId(String lectureId) {
        this.lectureId = lectureId;
    }

    /**
     * Holds the CourseLecture video length captured at construction, or an empty string when the
     * bean had no lecture; it is independent of videoLength, which comes from the bean's own
     * field.
     */
    public String getVideo_videoLength() {
        return video_videoLength;
    }

    public void setVideo_videoLength(String video_videoLength) {
        this.video_videoLength = video_videoLength;
    }

    /**
     * Mirrors CourseLecture's playerType as a String and is not linked to the int playType field.
     */
    public String getVideo_player_type() {
        return video_player_type;
    }

    public void setVideo_player_type(String video_player_type) {
        this.video_player_type = video_player_type;
    }

    /**
     * courseType is also public, so direct reads and this getter return the same value, null
     * included.
     */
    public String getCourseType() {
        return courseType;
    }

    public void setCourseType(String courseType) {
        this.courseType = courseType;
    }
}
