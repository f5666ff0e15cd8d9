package com.evdanix.duiavideomiddle.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.evdanix.duiavideomiddle.bean.Chapters;
import com.evdanix.duiavideomiddle.bean.Course;
import com.evdanix.duiavideomiddle.bean.Lecture;
import com.evdanix.duiavideomiddle.bean.Video;
import com.evdanix.videotransfer.entity.VideoCustomController;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * The courses' lecture lists (video/getCourseLectures) kept in the video database (SQLiteHelper's file), one
 * row per course holding its Video as JSON, and the look-ups the player and the watch records make in them:
 * a lecture by id, its chapter, its place in the chapter, and the lecture's stored position and progress.
 */
public class VideoListDao {
    private static final String TABLE = "VIDEO_COURSE_LIST";
    private static volatile VideoListDao instance;
    private final Context context;
    private final Gson gson = new Gson();

    private VideoListDao(Context context) {
        this.context = context.getApplicationContext();
    }

    public static VideoListDao getInstence(Context context) {
        if (instance == null) {
            synchronized (VideoListDao.class) {
                if (instance == null) {
                    instance = new VideoListDao(context);
                }
            }
        }
        return instance;
    }

    private SQLiteDatabase open() {
        SQLiteDatabase db = SQLiteHelper.getHelper(context).getDatabase(context);
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE + " (COURSE_ID INTEGER PRIMARY KEY, DATA TEXT)");
        return db;
    }

    public synchronized void saveData(Context context, Video video, int courseId) {
        if (video == null) return;
        SQLiteDatabase db = open();
        try {
            ContentValues values = new ContentValues();
            values.put("COURSE_ID", courseId);
            values.put("DATA", gson.toJson(video));
            db.insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        } finally {
            db.close();
        }
    }

    private synchronized Video read(long courseId) {
        SQLiteDatabase db = open();
        try (Cursor c = db.rawQuery("SELECT DATA FROM " + TABLE + " WHERE COURSE_ID = ?", new String[]{String.valueOf(courseId)})) {
            return c.moveToFirst() ? gson.fromJson(c.getString(0), Video.class) : null;
        } finally {
            db.close();
        }
    }

    private synchronized List<Long> courseIds() {
        List<Long> ids = new ArrayList<>();
        SQLiteDatabase db = open();
        try (Cursor c = db.rawQuery("SELECT COURSE_ID FROM " + TABLE, null)) {
            while (c.moveToNext()) ids.add(c.getLong(0));
        } finally {
            db.close();
        }
        return ids;
    }

    /** The stored list of the controller's course; an empty one when the course was never fetched. */
    public Video getData(VideoCustomController controller) {
        Video video = read(controller.getCourseId());
        return video == null ? new Video() : video;
    }

    public Course getCourseById(long courseId) {
        Video video = read(courseId);
        return video == null ? null : video.getCourse();
    }

    /** The stored course's chapters with their lectures; empty when the course is not stored. */
    public List<Chapters> getChapterIdByCourseId(long courseId) {
        Video video = read(courseId);
        return video == null || video.getChapters() == null ? new ArrayList<>() : video.getChapters();
    }

    private static List<Lecture> lecturesOf(Video video) {
        List<Lecture> all = new ArrayList<>();
        if (video.getChapters() != null) {
            for (Chapters chapter : video.getChapters()) {
                if (chapter.getLectures() != null) all.addAll(chapter.getLectures());
            }
        }
        if (video.getLectures() != null) all.addAll(video.getLectures());
        return all;
    }

    public Lecture getLectureByLectureId(long lectureId) {
        for (long courseId : courseIds()) {
            Video video = read(courseId);
            if (video == null) continue;
            for (Lecture lecture : lecturesOf(video)) {
                if (lecture.getId() == lectureId) return lecture;
            }
        }
        return null;
    }

    public Chapters getChapterByLectureId(Context context, long lectureId) {
        for (long courseId : courseIds()) {
            Video video = read(courseId);
            if (video == null || video.getChapters() == null) continue;
            for (Chapters chapter : video.getChapters()) {
                if (chapter.getLectures() == null) continue;
                for (Lecture lecture : chapter.getLectures()) {
                    if (lecture.getId() == lectureId) return chapter;
                }
            }
        }
        return null;
    }

    /** The stored chapter of the id, in whichever course it is; null when none is stored. */
    public Chapters getChaptersByChapterId(long chapterId) {
        for (long courseId : courseIds()) {
            Video video = read(courseId);
            if (video == null || video.getChapters() == null) continue;
            for (Chapters chapter : video.getChapters()) {
                if (chapter.getId() == chapterId) return chapter;
            }
        }
        return null;
    }

    /** The stored lectures of the chapter; null when the chapter is not stored. */
    public List<Lecture> getLectureByChapterId(Context context, long chapterId) {
        Chapters chapter = getChaptersByChapterId(chapterId);
        return chapter == null ? null : chapter.getLectures();
    }

    /** The lecture's place (from 1) in its chapter; 0 when it is in no stored chapter. */
    public int getLectureInChapterOrder(long lectureId) {
        Chapters chapter = getChapterByLectureId(context, lectureId);
        if (chapter == null) return 0;
        List<Lecture> lectures = chapter.getLectures();
        for (int i = 0; i < lectures.size(); i++) {
            if (lectures.get(i).getId() == lectureId) return i + 1;
        }
        return 0;
    }

    public String getChapterLectureTitle(Context context, Lecture lecture) {
        Chapters chapter = getChapterByLectureId(context, lecture.getId());
        int chapterOrder = chapter == null ? 0 : chapter.getChapterOrder();
        return "第" + chapterOrder + "章" + "第" + getLectureInChapterOrder(lecture.getId()) + "节";
    }

    /** The chapters of the given course as JSON, for the web pages that show them; "[]" when none is stored. */
    public String getChapterForJs(Context context, int courseId) {
        Video video = read(courseId);
        return video == null || video.getChapters() == null ? "[]" : gson.toJson(video.getChapters());
    }

    public void updateLectureVideoPosition(long videoPosition, long lectureId, Context context) {
        updateLecture(lectureId, lecture -> lecture.videoPosition = videoPosition);
    }

    public void updateLectureProgress(int progress, long lectureId, Context context) {
        updateLecture(lectureId, lecture -> lecture.progress = progress);
    }

    private interface LectureChange {
        void apply(Lecture lecture);
    }

    private synchronized void updateLecture(long lectureId, LectureChange change) {
        for (long courseId : courseIds()) {
            Video video = read(courseId);
            if (video == null) continue;
            for (Lecture lecture : lecturesOf(video)) {
                if (lecture.getId() == lectureId) {
                    change.apply(lecture);
                    saveData(context, video, (int) courseId);
                    return;
                }
            }
        }
    }
}
