/*
 * Carries one course comment as a plain Serializable value with no table annotations, unlike
 * Course, CourseChapter and CourseHistory; every field is set and read through its setter and
 * getter without checks. It holds both a raw commentTime and a separate formatCommentTime, and
 * both userId and a full Users object. Nothing here keeps either pair consistent.
 */
package com.evdanix.lorlevia.entity.business.video;

import com.evdanix.lorlevia.entity.business.user.Users;

import java.io.Serializable;

/**
 * 课程评论
 */
public class CourseComment implements Serializable{

    private String comment;//评论内容
    private String commentTime;//评论时间
    private int courseId;//课程id
    private int courseScore;//课程评分
    /**
     * Holds whatever the caller sets; nothing here derives it from commentTime.
     */
    private String formatCommentTime;//格式化后的评论时间
    private int fromType;
    private int huifuCont;//回复数
    private int id;//id
    private int lectureId;//课时id
    private String title;//标题
    /**
     * Serializing a comment also writes this Users object, so Users must be Serializable for that
     * to succeed. It is null until setUser is called.
     */
    private Users user;//对应的用户信息
    private int userId;

    public String getComment() {
        return comment;
    }

    public String getCommentTime() {
        return commentTime;
    }

    public int getCourseId() {
        return courseId;
    }

    public int getCourseScore() {
        return courseScore;
    }

    public String getFormatCommentTime() {
        return formatCommentTime;
    }

    public int getFromType() {
        return fromType;
    }

    public int getHuifuCont() {
        return huifuCont;
    }

    public int getId() {
        return id;
    }

    public int getLectureId() {
        return lectureId;
    }

    public String getTitle() {
        return title;
    }

    public Users getUser() {
        return user;
    }

    public int getUserId() {
        return userId;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setCommentTime(String commentTime) {
        this.commentTime = commentTime;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public void setCourseScore(int courseScore) {
        this.courseScore = courseScore;
    }

    public void setFormatCommentTime(String formatCommentTime) {
        this.formatCommentTime = formatCommentTime;
    }

    public void setFromType(int fromType) {
        this.fromType = fromType;
    }

    public void setHuifuCont(int huifuCont) {
        this.huifuCont = huifuCont;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLectureId(int lectureId) {
        this.lectureId = lectureId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Only the reference is stored; userId is not updated from it.
     */
    public void setUser(Users user) {
        this.user = user;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

}
