package com.evdanix.duiavideomiddle.bean;

/** Event: open the comment list page of a lecture (its chapter, course, section and comment count). */
public class GoCommentListPageEvent {
    public final int chapterId;
    public final int courseId;
    public final int sectionId;
    public final int commentCount;
    public final int actiontype;

    public GoCommentListPageEvent(int chapterId, int courseId, int sectionId, int commentCount, int actiontype) {
        this.chapterId = chapterId;
        this.courseId = courseId;
        this.sectionId = sectionId;
        this.commentCount = commentCount;
        this.actiontype = actiontype;
    }
}
