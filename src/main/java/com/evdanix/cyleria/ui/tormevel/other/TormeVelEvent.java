package com.evdanix.cyleria.ui.tormevel.other;

import com.evdanix.cyleria.entity.ChapterBean;
import com.evdanix.cyleria.entity.CourseBean;

/**
 * A tap in the chapter list: the chapter and, for a lesson, its course; action says what was tapped
 * (0 play, 2 the lesson's work, 4 buy the chapter), type which list it came from.
 */
public class TormeVelEvent {

    private CourseBean course;
    private ChapterBean chapter;
    private int action;
    private int type;

    public TormeVelEvent(ChapterBean chapter, int action, int type) {
        this(null, chapter, action, type);
    }

    public TormeVelEvent(CourseBean course, ChapterBean chapter, int action, int type) {
        this.course = course;
        this.chapter = chapter;
        this.action = action;
        this.type = type;
    }

    public CourseBean getCourse() {
        return course;
    }

    public ChapterBean getChapter() {
        return chapter;
    }

    public int getAction() {
        return action;
    }

    public int getType() {
        return type;
    }
}
