package com.evdanix.module_frame.cyleria;

/**
 * A watch-time report from the Aliyun (Mengke) player: the lesson (class, chapter, course, lecture)
 * and where the student is in it, for the chapter page to post as a video record.
 */
public class AliPollingEvent {
    private final int classId;
    private final int chapterId;
    private final int courseId;
    private final int lectureId;
    private final long position;
    private final long duration;

    public AliPollingEvent(int classId, int chapterId, int courseId, int lectureId, long position, long duration) {
        this.classId = classId;
        this.chapterId = chapterId;
        this.courseId = courseId;
        this.lectureId = lectureId;
        this.position = position;
        this.duration = duration;
    }

    public int getClassId() {
        return classId;
    }

    public int getChapterId() {
        return chapterId;
    }

    public int getCourseId() {
        return courseId;
    }

    public int getLectureId() {
        return lectureId;
    }

    public long getPosition() {
        return position;
    }

    public long getDuration() {
        return duration;
    }
}
