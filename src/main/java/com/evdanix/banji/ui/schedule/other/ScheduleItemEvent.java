package com.evdanix.banji.ui.schedule.other;

import com.evdanix.banji.entity.ChapterBean;

import duia.lorlevia.core.model.Lesson;

/** A tap in the schedule list: the view tapped, and the chapter (its buy row) or the lesson of the row. */
public class ScheduleItemEvent {
    private final int viewId;
    private final ChapterBean chapterBean;
    private final Lesson lesson;

    public ScheduleItemEvent(int viewId, ChapterBean chapterBean, Lesson lesson) {
        this.viewId = viewId;
        this.chapterBean = chapterBean;
        this.lesson = lesson;
    }

    public int getViewId() {
        return viewId;
    }

    public ChapterBean getChapterBean() {
        return chapterBean;
    }

    public Lesson getLesson() {
        return lesson;
    }
}
