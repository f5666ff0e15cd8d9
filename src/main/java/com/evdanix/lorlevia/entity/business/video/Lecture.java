/*
 * An xUtils row in the "Lecture" table, keyed by a server-given id from BaseEntityNoAuto, holding
 * the lecture's chapter, name, order and video fields.
 */
package com.evdanix.lorlevia.entity.business.video;

import com.evdanix.lorlevia.entity.base.BaseEntityNoAuto;
import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;

import java.io.Serializable;

/** A lecture (video) of a course chapter, stored by its id with its chapter, name, order, video address and video id. */
@Table(name = "Lecture")
public class Lecture extends BaseEntityNoAuto implements Serializable {
    @Column(column = "chapterId")
    private int chapterId;
    @Column(column = "lectureName")
    private String lectureName;
    /**
     * lectureOrder is only stored; nothing here sorts by it or keeps it unique within a chapter.
     */
    @Column(column = "lectureOrder")
    private int lectureOrder;
    @Column(column = "videoUrl")
    private String videoUrl;
    @Column(column = "videoId")
    private String videoId;

    public int getChapterId() { return chapterId; }
    public void setChapterId(int chapterId) { this.chapterId = chapterId; }
    public String getLectureName() { return lectureName; }
    public void setLectureName(String lectureName) { this.lectureName = lectureName; }
    public int getLectureOrder() { return lectureOrder; }
    public void setLectureOrder(int lectureOrder) { this.lectureOrder = lectureOrder; }
    public String getVideoUrl() { return videoUrl; }
    public void setVideoUrl(String videoUrl) { this.videoUrl = videoUrl; }
    /**
     * videoId has a getter but no setter, so no code shown here assigns it;
     * ImageUrlHelper.getVideoUrl turns such an id into an address.
     */
    public String getVideoId() { return videoId; }
}
