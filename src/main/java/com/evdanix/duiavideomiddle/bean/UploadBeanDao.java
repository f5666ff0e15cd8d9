/*
 * Maps UploadBean to the UPLOAD_BEAN table for greenDAO. Properties gives each field its index and
 * column name, createTable and dropTable issue the DDL, bindValues copies an entity into an insert
 * or update statement, and readEntity copies a cursor row back. All of these share one column
 * order: index 0 is _id, followed by the 17 fields in UploadBean's order, so property n, statement
 * parameter n+1 and cursor column offset+n all name the same column. A change to any one of them
 * must be made in all of them.
 */
package com.evdanix.duiavideomiddle.bean;

import android.database.Cursor;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "UPLOAD_BEAN".
 */
public class UploadBeanDao extends AbstractDao<UploadBean, Long> {

    /**
     * This must match the quoted table name in the DDL of createTable.
     */
    public static final String TABLENAME = "UPLOAD_BEAN";

    /**
     * Each ordinal must match the column's place in createTable and its position in bindValues and
     * readEntity; queries name fields through these objects.
     */
    public static class Properties {
        /**
         * This is the only primary key (the fourth argument is true) and is stored in column _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Primitive types such as long.class and int.class go with the NOT NULL columns; the
         * String properties may hold null.
         */
        public final static Property LectureId = new Property(1, long.class, "lectureId", false, "LECTURE_ID");
        public final static Property CourseId = new Property(2, int.class, "courseId", false, "COURSE_ID");
        public final static Property UserId = new Property(3, int.class, "userId", false, "USER_ID");
        public final static Property SkuId = new Property(4, int.class, "skuId", false, "SKU_ID");
        public final static Property AppType = new Property(5, int.class, "appType", false, "APP_TYPE");
        public final static Property ChapterOrder = new Property(6, int.class, "chapterOrder", false, "CHAPTER_ORDER");
        public final static Property LectureOrder = new Property(7, int.class, "lectureOrder", false, "LECTURE_ORDER");
        public final static Property ChapterName = new Property(8, String.class, "chapterName", false, "CHAPTER_NAME");
        public final static Property LectureName = new Property(9, String.class, "lectureName", false, "LECTURE_NAME");
        public final static Property Title = new Property(10, String.class, "title", false, "TITLE");
        public final static Property IsFinish = new Property(11, int.class, "isFinish", false, "IS_FINISH");
        public final static Property WatchDate = new Property(12, String.class, "watchDate", false, "WATCH_DATE");
        public final static Property VideoLength = new Property(13, String.class, "videoLength", false, "VIDEO_LENGTH");
        public final static Property UpdateTime = new Property(14, long.class, "updateTime", false, "UPDATE_TIME");
        public final static Property TimeProgress = new Property(15, String.class, "timeProgress", false, "TIME_PROGRESS");
        public final static Property Progress = new Property(16, String.class, "progress", false, "PROGRESS");
        public final static Property IsUpdate = new Property(17, int.class, "isUpdate", false, "IS_UPDATE");
    }

    public UploadBeanDao(DaoConfig config) {
        super(config);
    }

    /**
     * DaoSession uses this constructor and passes itself in.
     */
    public UploadBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * With ifNotExists the statement becomes CREATE TABLE IF NOT EXISTS, and an existing table is
     * left alone; without it, an existing table makes execSQL throw.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT keeps SQLite from reusing a row id, even after the highest row is deleted.
        // Primitive fields get NOT NULL, while the text columns accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"UPLOAD_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"LECTURE_ID\" INTEGER NOT NULL ," +
                "\"COURSE_ID\" INTEGER NOT NULL ," +
                "\"USER_ID\" INTEGER NOT NULL ," +
                "\"SKU_ID\" INTEGER NOT NULL ," +
                "\"APP_TYPE\" INTEGER NOT NULL ," +
                "\"CHAPTER_ORDER\" INTEGER NOT NULL ," +
                "\"LECTURE_ORDER\" INTEGER NOT NULL ," +
                "\"CHAPTER_NAME\" TEXT ," +
                "\"LECTURE_NAME\" TEXT ," +
                "\"TITLE\" TEXT ," +
                "\"IS_FINISH\" INTEGER NOT NULL ," +
                "\"WATCH_DATE\" TEXT ," +
                "\"VIDEO_LENGTH\" TEXT ," +
                "\"UPDATE_TIME\" INTEGER NOT NULL ," +
                "\"TIME_PROGRESS\" TEXT ," +
                "\"PROGRESS\" TEXT ," +
                "\"IS_UPDATE\" INTEGER NOT NULL );");
    }

    /**
     * Removes the table together with all its rows; ifExists avoids an error when the table is
     * missing.
     */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"UPLOAD_BEAN\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UploadBean entity) {
        // Bindings are cleared first because the statement is reused. A null field below is
        // skipped, and without the clear it would keep the previous entity's value.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL, so on insert SQLite assigns the next row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Parameter n+1 carries property n; for example lectureId, property 1, goes to parameter
        // 2.
        stmt.bindLong(2, entity.getLectureId());
        // int fields are widened to long for binding, and readEntity reads them back with getInt.
        stmt.bindLong(3, entity.getCourseId());
        stmt.bindLong(4, entity.getUserId());
        stmt.bindLong(5, entity.getSkuId());
        stmt.bindLong(6, entity.getAppType());
        stmt.bindLong(7, entity.getChapterOrder());
        stmt.bindLong(8, entity.getLectureOrder());
        String chapterName = entity.getChapterName();
        // A null string is not bound, so after clearBindings it stays NULL, which the TEXT column
        // allows.
        if (chapterName != null) {
            stmt.bindString(9, chapterName);
        }
        String lectureName = entity.getLectureName();
        if (lectureName != null) {
            stmt.bindString(10, lectureName);
        }
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(11, title);
        }
        stmt.bindLong(12, entity.getIsFinish());
        String watchDate = entity.getWatchDate();
        if (watchDate != null) {
            stmt.bindString(13, watchDate);
        }
        String videoLength = entity.getVideoLength();
        if (videoLength != null) {
            stmt.bindString(14, videoLength);
        }
        stmt.bindLong(15, entity.getUpdateTime());
        String timeProgress = entity.getTimeProgress();
        if (timeProgress != null) {
            stmt.bindString(16, timeProgress);
        }
        String progress = entity.getProgress();
        if (progress != null) {
            stmt.bindString(17, progress);
        }
        // The last parameter, 18, carries property 17, giving one placeholder per column.
        stmt.bindLong(18, entity.getIsUpdate());
    }

    /**
     * This overload keeps the same mapping for a raw SQLiteStatement, so the two overloads must be
     * changed together.
     */
    @Override
    protected final void bindValues(android.database.sqlite.SQLiteStatement stmt, UploadBean entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getLectureId());
        stmt.bindLong(3, entity.getCourseId());
        stmt.bindLong(4, entity.getUserId());
        stmt.bindLong(5, entity.getSkuId());
        stmt.bindLong(6, entity.getAppType());
        stmt.bindLong(7, entity.getChapterOrder());
        stmt.bindLong(8, entity.getLectureOrder());
        String chapterName = entity.getChapterName();
        if (chapterName != null) {
            stmt.bindString(9, chapterName);
        }
        String lectureName = entity.getLectureName();
        if (lectureName != null) {
            stmt.bindString(10, lectureName);
        }
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(11, title);
        }
        stmt.bindLong(12, entity.getIsFinish());
        String watchDate = entity.getWatchDate();
        if (watchDate != null) {
            stmt.bindString(13, watchDate);
        }
        String videoLength = entity.getVideoLength();
        if (videoLength != null) {
            stmt.bindString(14, videoLength);
        }
        stmt.bindLong(15, entity.getUpdateTime());
        String timeProgress = entity.getTimeProgress();
        if (timeProgress != null) {
            stmt.bindString(16, timeProgress);
        }
        String progress = entity.getProgress();
        if (progress != null) {
            stmt.bindString(17, progress);
        }
        stmt.bindLong(18, entity.getIsUpdate());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column read from offset; a NULL _id gives a null key.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public UploadBean readEntity(Cursor cursor, int offset) {
        UploadBean entity = new UploadBean();
        // Fills a new entity through the overload below.
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, UploadBean entity, int offset) {
        // offset is where this entity's columns start in the row, so a query can put other columns
        // first; column offset+n holds property n.
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setLectureId(cursor.getLong(offset + 1));
        // The numeric columns are read without a null check because the table declares them NOT
        // NULL.
        entity.setCourseId(cursor.getInt(offset + 2));
        entity.setUserId(cursor.getInt(offset + 3));
        entity.setSkuId(cursor.getInt(offset + 4));
        entity.setAppType(cursor.getInt(offset + 5));
        entity.setChapterOrder(cursor.getInt(offset + 6));
        entity.setLectureOrder(cursor.getInt(offset + 7));
        // Text columns are checked with isNull so that a NULL becomes a Java null.
        entity.setChapterName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setLectureName(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setTitle(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setIsFinish(cursor.getInt(offset + 11));
        entity.setWatchDate(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setVideoLength(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setUpdateTime(cursor.getLong(offset + 14));
        entity.setTimeProgress(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setProgress(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        // The final column is offset+17, which holds IS_UPDATE.
        entity.setIsUpdate(cursor.getInt(offset + 17));
    }

    @Override
    protected final Long updateKeyAfterInsert(UploadBean entity, long rowId) {
        // The row id SQLite assigned is written back into the entity, so a later update or delete
        // finds the same row; inserting into a new, empty table gives id 1.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(UploadBean entity) {
        // A null entity is allowed here and gives a null key.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(UploadBean entity) {
        // Unlike getKey, this needs a non-null entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO update existing rows of this table.
        return true;
    }
}
