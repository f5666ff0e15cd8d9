package com.evdanix.module_frame.cyleria;

import java.io.Serializable;

/**
 * What a class video hands to the player for its watch statistics (carried as JSON in the
 * player's tag and read back by the polling callback): sit-in flag, names, class and lesson ids,
 * lecture type, length in milliseconds, furthest progress and the lesson's schedule data.
 */
public class VideoTJByCourseExtrainfoBean implements Serializable {
    private int isAudit;
    private String courseName;
    private String chapterName;
    private int classId;
    private int auditClassId;
    private long courseId;
    private int lectureId;
    private int type;
    private long videoTimeByMillisecond;
    private int maxProgress;
    private CourseExtraInfoBean extraInfo;

    public VideoTJByCourseExtrainfoBean(int isAudit, String courseName, String chapterName, int classId,
                                        int auditClassId, long courseId, int lectureId, int type,
                                        long videoTimeByMillisecond, int maxProgress, CourseExtraInfoBean extraInfo) {
        this.isAudit = isAudit;
        this.courseName = courseName;
        this.chapterName = chapterName;
        this.classId = classId;
        this.auditClassId = auditClassId;
        this.courseId = courseId;
        this.lectureId = lectureId;
        this.type = type;
        this.videoTimeByMillisecond = videoTimeByMillisecond;
        this.maxProgress = maxProgress;
        this.extraInfo = extraInfo;
    }

    public int getIsSitInOnLesson() {
        return isAudit;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getChapterName() {
        return chapterName;
    }

    public int getClassId() {
        return classId;
    }

    public int getAuditClassId() {
        return auditClassId;
    }

    public long getCourseId() {
        return courseId;
    }

    public int getLectureId() {
        return lectureId;
    }

    public int getType() {
        return type;
    }

    public long getVideoTimeByMillisecond() {
        return videoTimeByMillisecond;
    }

    public int getMaxProgress() {
        return maxProgress;
    }

    public CourseExtraInfoBean getExtraInfo() {
        return extraInfo;
    }
}
