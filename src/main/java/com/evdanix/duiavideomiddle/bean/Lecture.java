package com.evdanix.duiavideomiddle.bean;

/**
 * One lecture (video) of a course as the course-lecture list gives it and VideoListDao stores it: its chapter
 * and course, its video ids and length, and the watch state kept with it (position, progress, finished).
 */
public class Lecture {
    public long id;
    public long chapterId;
    public int courseId;
    public long videoId;
    public String ccVideoId;
    public String lectureName;
    public int lectureOrder;
    public int progress;
    public int userId;
    public long videoSize;
    public long videoPosition;
    public String videoLength;
    public int type;
    public int studyNum;
    public boolean isFinish;
    public String downState = "0";
    /** The lecture's download: its file, bytes done and total, and its check in the download lists' edit mode. */
    public String downPath;
    public long downposition;
    public long downvideolength;
    public boolean isCheck;
    /** 1: the lecture is locked (not open to the user). */
    public int lock;

    public long getId() {
        return id;
    }

    public long getChapterId() {
        return chapterId;
    }

    public int getCourseId() {
        return courseId;
    }

    public long getVideoId() {
        return videoId;
    }

    public String getCcVideoId() {
        return ccVideoId;
    }

    public String getLectureName() {
        return lectureName;
    }

    public int getLectureOrder() {
        return lectureOrder;
    }

    public int getProgress() {
        return progress;
    }

    public int getUserId() {
        return userId;
    }

    public long getVideoSize() {
        return videoSize;
    }

    public long getVideoPosition() {
        return videoPosition;
    }

    public String getVideoLength() {
        return videoLength;
    }

    public int getType() {
        return type;
    }

    public int getStudyNum() {
        return studyNum;
    }

    public boolean isFinish() {
        return isFinish;
    }

    public String getDownState() {
        return downState;
    }
}
