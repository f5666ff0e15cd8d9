package com.evdanix.duiavideomiddle.bean;

/** Sticky event: the lecture (and its chapter) to play, chosen from the download pop-up's list. */
public class VideoPlayBean {
    public final long chapterId;
    public final long lectureId;

    public VideoPlayBean(long chapterId, long lectureId) {
        this.chapterId = chapterId;
        this.lectureId = lectureId;
    }
}
