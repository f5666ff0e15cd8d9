package com.evdanix.banji.ui.schedule.other;

import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;

import com.evdanix.banji.entity.ChapterBean;

import java.util.List;

import duia.lorlevia.core.model.Lesson;
import duia.lorlevia.core.model.VideoRecordingBean;

/** Finds lessons in a class's schedule: the one in class now, the last watched, the first. */
public class ScheduleExpandHelper {

    /** Opens the chapter of the lesson in class now (state 1), else of the first lesson not yet ended (state 0), and shows it. */
    public static void expandToCurrent(List<ChapterBean> chapters, ExpandableListView listView, BaseExpandableListAdapter adapter) {
        int group = find(chapters, 1);
        if (group < 0) {
            group = find(chapters, 0);
        }
        if (group >= 0 && group < adapter.getGroupCount()) {
            listView.expandGroup(group);
            listView.setSelectedGroup(group);
        }
    }

    private static int find(List<ChapterBean> chapters, int state) {
        for (int i = 0; i < chapters.size(); i++) {
            for (Lesson lesson : chapters.get(i).getLessons()) {
                if (lesson.getType() != 99 && lesson.getState() == state) {
                    return i;
                }
            }
        }
        return -1;
    }

    /** The lesson of the newest watch record, or null when none of the records is of a lesson listed. */
    public static Lesson findLessonWithRecord(List<ChapterBean> chapters, List<VideoRecordingBean> records) {
        VideoRecordingBean newest = null;
        Lesson found = null;
        for (VideoRecordingBean record : records) {
            for (ChapterBean chapter : chapters) {
                for (Lesson lesson : chapter.getLessons()) {
                    if (lesson.getId() != null && lesson.getId().equals(record.getClassScheduleCourseId())
                            && (newest == null || record.getUpdateTime() > newest.getUpdateTime())) {
                        newest = record;
                        found = lesson;
                    }
                }
            }
        }
        return found;
    }

    /** The first lesson of the schedule, or null when it has none. */
    public static Lesson findFirstLesson(List<ChapterBean> chapters) {
        for (ChapterBean chapter : chapters) {
            if (!chapter.getLessons().isEmpty()) {
                return chapter.getLessons().get(0);
            }
        }
        return null;
    }
}
