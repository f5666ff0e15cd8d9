package com.evdanix.textdown.download.courseware;

/**
 * Asks the downloading lists of a download type (or of one course) to reload their tasks.
 */
public class TaskRefreshEvent {
    private int type;
    private Long courseId;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Long getCourseId() {
        return courseId;
    }

    public void setCourseId(Long courseId) {
        this.courseId = courseId;
    }
}
