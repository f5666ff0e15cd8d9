package com.evdanix.video.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * The older video module's course tree as the "videodata" database keeps it (db/SQLiteHelperOrm):
 * a course, its chapters and their lectures, each row found by id, exam subject (dicCodeId) and course.
 */
public class Video {

    @DatabaseTable(tableName = "Course")
    public static class Course {
        @DatabaseField(id = true)
        public int id;
        @DatabaseField
        public int dicCodeId;
        @DatabaseField
        public String image;
    }

    @DatabaseTable(tableName = "Chapters")
    public static class Chapters {
        @DatabaseField(id = true)
        public int id;
        @DatabaseField
        public int dicCodeId;
        @DatabaseField
        public int courseId;
    }

    /** One lecture (a video) of a chapter: videoId/ccVideoId name its file on the video hosts. */
    @DatabaseTable(tableName = "Lecture")
    public static class Lecture {
        @DatabaseField(id = true)
        public int id;
        @DatabaseField
        public int chapterId;
        @DatabaseField
        public int dicCodeId;
        @DatabaseField
        public int courseId;
        @DatabaseField
        public String videoId;
        @DatabaseField
        public String ccVideoId;
        @DatabaseField
        public int type;
        @DatabaseField
        public String lectureHandoutsUrl;
        @DatabaseField
        public int progress;

        public int getId() {
            return id;
        }

        public int getCourseId() {
            return courseId;
        }
    }
}
