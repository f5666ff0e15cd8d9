package com.evdanix.cyleria.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.evdanix.cyleria.entity.VideoRecordingBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "VIDEO_RECORDING_BEAN": Watch progress of lesson videos, kept until uploaded.
 */
public class VideoRecordingBeanDao extends AbstractDao<VideoRecordingBean, Long> {

    public static final String TABLENAME = "VIDEO_RECORDING_BEAN";

    public static class Properties {
        public final static Property ChapterName = new Property(0, String.class, "chapterName", false, "CHAPTER_NAME");
        public final static Property ClassId = new Property(1, int.class, "classId", false, "CLASS_ID");
        public final static Property ClassNo = new Property(2, String.class, "classNo", false, "CLASS_NO");
        public final static Property ClassScheduleCourseId = new Property(3, Long.class, "classScheduleCourseId", false, "CLASS_SCHEDULE_COURSE_ID");
        public final static Property CourseName = new Property(4, String.class, "courseName", false, "COURSE_NAME");
        public final static Property Id = new Property(5, Long.class, "id", true, "_id");
        public final static Property MaxProgress = new Property(6, int.class, "maxProgress", false, "MAX_PROGRESS");
        public final static Property Progress = new Property(7, int.class, "progress", false, "PROGRESS");
        public final static Property StudentId = new Property(8, int.class, "studentId", false, "STUDENT_ID");
        public final static Property Title = new Property(9, String.class, "title", false, "TITLE");
        public final static Property Type = new Property(10, int.class, "type", false, "TYPE");
        public final static Property UpdateTime = new Property(11, long.class, "updateTime", false, "UPDATE_TIME");
        public final static Property VideoLength = new Property(12, int.class, "videoLength", false, "VIDEO_LENGTH");
        public final static Property NeedUpload = new Property(13, boolean.class, "needUpload", false, "NEED_UPLOAD");
        public final static Property IsSitInOnLesson = new Property(14, int.class, "isSitInOnLesson", false, "IS_SIT_IN_ON_LESSON");
    }

    public VideoRecordingBeanDao(DaoConfig config) {
        super(config);
    }

    public VideoRecordingBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"VIDEO_RECORDING_BEAN\" (" +
                "\"CHAPTER_NAME\" TEXT," +
                "\"CLASS_ID\" INTEGER NOT NULL," +
                "\"CLASS_NO\" TEXT," +
                "\"CLASS_SCHEDULE_COURSE_ID\" INTEGER," +
                "\"COURSE_NAME\" TEXT," +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," +
                "\"MAX_PROGRESS\" INTEGER NOT NULL," +
                "\"PROGRESS\" INTEGER NOT NULL," +
                "\"STUDENT_ID\" INTEGER NOT NULL," +
                "\"TITLE\" TEXT," +
                "\"TYPE\" INTEGER NOT NULL," +
                "\"UPDATE_TIME\" INTEGER NOT NULL," +
                "\"VIDEO_LENGTH\" INTEGER NOT NULL," +
                "\"NEED_UPLOAD\" INTEGER NOT NULL," +
                "\"IS_SIT_IN_ON_LESSON\" INTEGER NOT NULL" + ");");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VIDEO_RECORDING_BEAN\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, VideoRecordingBean entity) {
        stmt.clearBindings();
        String chapterName = entity.getChapterName();
        if (chapterName != null) {
            stmt.bindString(1, chapterName);
        }
        stmt.bindLong(2, (long) entity.getClassId());
        String classNo = entity.getClassNo();
        if (classNo != null) {
            stmt.bindString(3, classNo);
        }
        Long classScheduleCourseId = entity.getClassScheduleCourseId();
        if (classScheduleCourseId != null) {
            stmt.bindLong(4, classScheduleCourseId);
        }
        String courseName = entity.getCourseName();
        if (courseName != null) {
            stmt.bindString(5, courseName);
        }
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(6, id);
        }
        stmt.bindLong(7, (long) entity.getMaxProgress());
        stmt.bindLong(8, (long) entity.getProgress());
        stmt.bindLong(9, (long) entity.getStudentId());
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(10, title);
        }
        stmt.bindLong(11, (long) entity.getType());
        stmt.bindLong(12, entity.getUpdateTime());
        stmt.bindLong(13, (long) entity.getVideoLength());
        stmt.bindLong(14, entity.getNeedUpload() ? 1L : 0L);
        stmt.bindLong(15, (long) entity.getIsSitInOnLesson());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, VideoRecordingBean entity) {
        stmt.clearBindings();
        String chapterName = entity.getChapterName();
        if (chapterName != null) {
            stmt.bindString(1, chapterName);
        }
        stmt.bindLong(2, (long) entity.getClassId());
        String classNo = entity.getClassNo();
        if (classNo != null) {
            stmt.bindString(3, classNo);
        }
        Long classScheduleCourseId = entity.getClassScheduleCourseId();
        if (classScheduleCourseId != null) {
            stmt.bindLong(4, classScheduleCourseId);
        }
        String courseName = entity.getCourseName();
        if (courseName != null) {
            stmt.bindString(5, courseName);
        }
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(6, id);
        }
        stmt.bindLong(7, (long) entity.getMaxProgress());
        stmt.bindLong(8, (long) entity.getProgress());
        stmt.bindLong(9, (long) entity.getStudentId());
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(10, title);
        }
        stmt.bindLong(11, (long) entity.getType());
        stmt.bindLong(12, entity.getUpdateTime());
        stmt.bindLong(13, (long) entity.getVideoLength());
        stmt.bindLong(14, entity.getNeedUpload() ? 1L : 0L);
        stmt.bindLong(15, (long) entity.getIsSitInOnLesson());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5);
    }

    @Override
    public VideoRecordingBean readEntity(Cursor cursor, int offset) {
        VideoRecordingBean entity = new VideoRecordingBean();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, VideoRecordingBean entity, int offset) {
        entity.setChapterName(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setClassId(cursor.getInt(offset + 1));
        entity.setClassNo(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setClassScheduleCourseId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setCourseName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setId(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setMaxProgress(cursor.getInt(offset + 6));
        entity.setProgress(cursor.getInt(offset + 7));
        entity.setStudentId(cursor.getInt(offset + 8));
        entity.setTitle(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setType(cursor.getInt(offset + 10));
        entity.setUpdateTime(cursor.getLong(offset + 11));
        entity.setVideoLength(cursor.getInt(offset + 12));
        entity.setNeedUpload(cursor.getShort(offset + 13) != 0);
        entity.setIsSitInOnLesson(cursor.getInt(offset + 14));
    }

    @Override
    protected final Long updateKeyAfterInsert(VideoRecordingBean entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(VideoRecordingBean entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(VideoRecordingBean entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
