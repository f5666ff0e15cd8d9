/*
 * Plain Serializable record of one audio lesson, read and written only through its getters and
 * setters, with no checks on any value. Being Serializable lets it sit in AudioAllBean's info list
 * when that object is serialized. Ids are ints except courseVideoId, which is a String;
 * videoLength and cs are Strings too.
 */
package com.evdanix.module_frame.cyleria;

import java.io.Serializable;

/**
 * One audio lesson of a class as the audio player lists it: its ids, names, cover, length, progress and neighbours.
 */
public class AudioInfo implements Serializable {
    /**
     * Null until set; the only String id here, so it can't be compared with the int ids directly.
     */
    private String courseVideoId;
    private int chapterId;
    private String chapterName;
    private String courseName;
    private int classId;
    private int courseId;
    private int noteId;
    private String imgUrl;
    /**
     * Kept as text, unlike duration, so it can't be compared with or added to a number without
     * parsing first.
     */
    private String videoLength;
    private int aiStatus;
    private int skuId;
    private String className;
    private int auditClassId;
    private String cs;
    private int classTypeId;
    /**
     * position and duration are ints, while AliPollingEvent carries its position and duration as
     * longs; putting such a long here needs a cast, which keeps only the low 32 bits, so values
     * above Integer.MAX_VALUE come out wrong.
     */
    private int position;
    private int duration;
    /**
     * hasLast and hasNext default to false and hold only what a caller sets; nothing here works
     * them out from the lesson's place in a list.
     */
    private boolean hasLast;
    private boolean hasNext;

    public String getCourseVideoId() {
        return courseVideoId;
    }

    public void setCourseVideoId(String courseVideoId) {
        this.courseVideoId = courseVideoId;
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

    public int getClassId() {
        return classId;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public int getNoteId() {
        return noteId;
    }

    public void setNoteId(int noteId) {
        this.noteId = noteId;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getVideoLength() {
        return videoLength;
    }

    public void setVideoLength(String videoLength) {
        this.videoLength = videoLength;
    }

    public int getAiStatus() {
        return aiStatus;
    }

    public void setAiStatus(int aiStatus) {
        this.aiStatus = aiStatus;
    }

    public int getSkuId() {
        return skuId;
    }

    public void setSkuId(int skuId) {
        this.skuId = skuId;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public int getAuditClassId() {
        return auditClassId;
    }

    public void setAuditClassId(int auditClassId) {
        this.auditClassId = auditClassId;
    }

    public String getCs() {
        return cs;
    }

    public void setCs(String cs) {
        this.cs = cs;
    }

    public int getClassTypeId() {
        return classTypeId;
    }

    public void setClassTypeId(int classTypeId) {
        this.classTypeId = classTypeId;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    /**
     * Named isHasLast and isHasNext from the boolean field names, following the JavaBean is-prefix
     * form for boolean getters.
     */
    public boolean isHasLast() {
        return hasLast;
    }

    public void setHasLast(boolean hasLast) {
        this.hasLast = hasLast;
    }

    public boolean isHasNext() {
        return hasNext;
    }

    public void setHasNext(boolean hasNext) {
        this.hasNext = hasNext;
    }
}
