package com.evdanix.videodown;

/**
 * What is needed to ask the server for a lecture's video address when its download starts; kept
 * as JSON in the download task.
 */
public class VideoUrlParameter {
    private long courseId;
    private long lectureId;
    private int lessonId;
    private int skuId;
    private int skuLessonId;
    private int videoLine = 1;
    private int videoType = 1;
    private int videofrom = 2;

    public VideoUrlParameter(long courseId, long lectureId, int lessonId, int skuId, int skuLessonId) {
        this.courseId = courseId;
        this.lectureId = lectureId;
        this.lessonId = lessonId;
        this.skuId = skuId;
        this.skuLessonId = skuLessonId;
    }

    public long getCourseId() {
        return courseId;
    }

    public long getLectureId() {
        return lectureId;
    }

    public int getLessonId() {
        return lessonId;
    }

    public int getSkuId() {
        return skuId;
    }

    public int getSkuLessonId() {
        return skuLessonId;
    }

    public int getVideoLine() {
        return videoLine;
    }

    public int getVideoType() {
        return videoType;
    }

    public int getVideofrom() {
        return videofrom;
    }
}
