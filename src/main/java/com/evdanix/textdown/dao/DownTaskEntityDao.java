/*
 * Maps DownTaskEntity objects to rows of DOWN_TASK_ENTITY: 27 columns with an autoincrement long
 * key. Properties fixes each field's ordinal and column name, createTable lays the columns out in
 * that order, both bindValues overloads write fields to parameter ordinal+1, and both readEntity
 * overloads read cursor column offset+ordinal. These orders must stay in step: adding or moving a
 * column means changing Properties, createTable, both bindValues, both readEntity and the entity's
 * constructor together. The base AbstractDao drives the calls: an insert binds values and then
 * passes the new row id to updateKeyAfterInsert, and a load uses readKey and readEntity.
 */
package com.evdanix.textdown.dao;

import android.database.Cursor;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import com.evdanix.textdown.DownTaskEntity;

/**
 * DAO for table "DOWN_TASK_ENTITY".
 */
public class DownTaskEntityDao extends AbstractDao<DownTaskEntity, Long> {

    /**
     * Must match the quoted name used in createTable and dropTable.
     */
    public static final String TABLENAME = "DOWN_TASK_ENTITY";

    /**
     * Properties of entity DownTaskEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column's ordinal, which is its offset in readEntity and one
         * less than its bind index; true marks the primary key, stored in the Android-style _id
         * column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property SkuId = new Property(1, String.class, "skuId", false, "SKU_ID");
        public final static Property SkuName = new Property(2, String.class, "skuName", false, "SKU_NAME");
        public final static Property ClassID = new Property(3, String.class, "classID", false, "CLASS_ID");
        public final static Property ClassName = new Property(4, String.class, "className", false, "CLASS_NAME");
        public final static Property ClassImg = new Property(5, String.class, "classImg", false, "CLASS_IMG");
        public final static Property RoomId = new Property(6, String.class, "roomId", false, "ROOM_ID");
        public final static Property VideoId = new Property(7, String.class, "videoId", false, "VIDEO_ID");
        /**
         * Primitive types such as long and int map to INTEGER NOT NULL columns, so these fields
         * never hold NULL in the table and are read back without an isNull check.
         */
        public final static Property ChapterId = new Property(8, long.class, "chapterId", false, "CHAPTER_ID");
        public final static Property ChapterName = new Property(9, String.class, "chapterName", false, "CHAPTER_NAME");
        public final static Property ChapterOrder = new Property(10, int.class, "chapterOrder", false, "CHAPTER_ORDER");
        public final static Property CourseId = new Property(11, long.class, "courseId", false, "COURSE_ID");
        public final static Property CourseName = new Property(12, String.class, "courseName", false, "COURSE_NAME");
        public final static Property CourseOrder = new Property(13, int.class, "courseOrder", false, "COURSE_ORDER");
        /**
         * downType and status are plain ints here; the table stores whatever numbers the entity
         * holds, with no range check.
         */
        public final static Property DownType = new Property(14, int.class, "downType", false, "DOWN_TYPE");
        public final static Property Status = new Property(15, int.class, "status", false, "STATUS");
        public final static Property DownUrl = new Property(16, String.class, "downUrl", false, "DOWN_URL");
        public final static Property FileName = new Property(17, String.class, "fileName", false, "FILE_NAME");
        public final static Property FilePath = new Property(18, String.class, "filePath", false, "FILE_PATH");
        public final static Property Start = new Property(19, long.class, "start", false, "START");
        public final static Property End = new Property(20, long.class, "end", false, "END");
        public final static Property Video_videoLength = new Property(21, String.class, "video_videoLength", false, "VIDEO_VIDEO_LENGTH");
        public final static Property Video_player_type = new Property(22, String.class, "video_player_type", false, "VIDEO_PLAYER_TYPE");
        public final static Property ClassArg1 = new Property(23, int.class, "classArg1", false, "CLASS_ARG1");
        public final static Property Column1 = new Property(24, String.class, "column1", false, "COLUMN1");
        public final static Property Column2 = new Property(25, String.class, "column2", false, "COLUMN2");
        /**
         * Ordinal 26 is the last one, so statements take 27 parameters and readEntity reads
         * columns offset+0 through offset+26.
         */
        public final static Property CustomJson = new Property(26, String.class, "customJson", false, "CUSTOM_JSON");
    }

    public DownTaskEntityDao(DaoConfig config) {
        super(config);
    }

    /**
     * Used by DaoSession with its cloned config, so this DAO caches entities in that session's
     * identity scope.
     */
    public DownTaskEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // true turns the statement into CREATE TABLE IF NOT EXISTS, which does nothing when the
        // table exists; false makes an existing table an error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Column order here sets the positions readEntity reads; AUTOINCREMENT makes SQLite never
        // hand out a row id that a deleted row once used.
        db.execSQL("CREATE TABLE " + constraint + "\"DOWN_TASK_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SKU_ID\" TEXT ," + // 1: skuId
                "\"SKU_NAME\" TEXT ," + // 2: skuName
                "\"CLASS_ID\" TEXT ," + // 3: classID
                "\"CLASS_NAME\" TEXT ," + // 4: className
                "\"CLASS_IMG\" TEXT ," + // 5: classImg
                "\"ROOM_ID\" TEXT ," + // 6: roomId
                "\"VIDEO_ID\" TEXT ," + // 7: videoId
                "\"CHAPTER_ID\" INTEGER NOT NULL ," + // 8: chapterId
                "\"CHAPTER_NAME\" TEXT ," + // 9: chapterName
                "\"CHAPTER_ORDER\" INTEGER NOT NULL ," + // 10: chapterOrder
                "\"COURSE_ID\" INTEGER NOT NULL ," + // 11: courseId
                "\"COURSE_NAME\" TEXT ," + // 12: courseName
                "\"COURSE_ORDER\" INTEGER NOT NULL ," + // 13: courseOrder
                "\"DOWN_TYPE\" INTEGER NOT NULL ," + // 14: downType
                "\"STATUS\" INTEGER NOT NULL ," + // 15: status
                "\"DOWN_URL\" TEXT ," + // 16: downUrl
                "\"FILE_NAME\" TEXT ," + // 17: fileName
                "\"FILE_PATH\" TEXT ," + // 18: filePath
                "\"START\" INTEGER NOT NULL ," + // 19: start
                "\"END\" INTEGER NOT NULL ," + // 20: end
                "\"VIDEO_VIDEO_LENGTH\" TEXT ," + // 21: video_videoLength
                "\"VIDEO_PLAYER_TYPE\" TEXT ," + // 22: video_player_type
                "\"CLASS_ARG1\" INTEGER NOT NULL ," + // 23: classArg1
                "\"COLUMN1\" TEXT ," + // 24: column1
                "\"COLUMN2\" TEXT ," + // 25: column2
                "\"CUSTOM_JSON\" TEXT);"); // 26: customJson
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, dropping a table that is absent makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DOWN_TASK_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DownTaskEntity entity) {
        // The statement can be reused from row to row, and null fields below are skipped rather
        // than bound; clearing first makes those skipped parameters NULL instead of the previous
        // entity's values.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves parameter 1 unbound, so SQLite picks the next row id on insert; a set
        // id is written as given.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String skuId = entity.getSkuId();
        // Each nullable String is bound only when present, at ordinal plus one: skuId has ordinal
        // 1 and goes to parameter 2.
        if (skuId != null) {
            stmt.bindString(2, skuId);
        }
        String skuName = entity.getSkuName();
        if (skuName != null) {
            stmt.bindString(3, skuName);
        }
        String classID = entity.getClassID();
        if (classID != null) {
            stmt.bindString(4, classID);
        }
        String className = entity.getClassName();
        if (className != null) {
            stmt.bindString(5, className);
        }
        String classImg = entity.getClassImg();
        if (classImg != null) {
            stmt.bindString(6, classImg);
        }
        String roomId = entity.getRoomId();
        if (roomId != null) {
            stmt.bindString(7, roomId);
        }
        String videoId = entity.getVideoId();
        if (videoId != null) {
            stmt.bindString(8, videoId);
        }
        // Primitive fields are always bound, so a chapterId that was never set is stored as 0, not
        // NULL.
        stmt.bindLong(9, entity.getChapterId());
        String chapterName = entity.getChapterName();
        if (chapterName != null) {
            stmt.bindString(10, chapterName);
        }
        // int fields are widened to long for bindLong; chapterOrder is read back with getInt, so
        // values stay within int range.
        stmt.bindLong(11, entity.getChapterOrder());
        stmt.bindLong(12, entity.getCourseId());
        String courseName = entity.getCourseName();
        if (courseName != null) {
            stmt.bindString(13, courseName);
        }
        stmt.bindLong(14, entity.getCourseOrder());
        stmt.bindLong(15, entity.getDownType());
        stmt.bindLong(16, entity.getStatus());
        String downUrl = entity.getDownUrl();
        if (downUrl != null) {
            stmt.bindString(17, downUrl);
        }
        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(18, fileName);
        }
        String filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.bindString(19, filePath);
        }
        // start and end are written unconditionally at parameters 20 and 21, matching ordinals 19
        // and 20.
        stmt.bindLong(20, entity.getStart());
        stmt.bindLong(21, entity.getEnd());
        String video_videoLength = entity.getVideo_videoLength();
        if (video_videoLength != null) {
            stmt.bindString(22, video_videoLength);
        }
        String video_player_type = entity.getVideo_player_type();
        if (video_player_type != null) {
            stmt.bindString(23, video_player_type);
        }
        stmt.bindLong(24, entity.getClassArg1());
        String column1 = entity.getColumn1();
        if (column1 != null) {
            stmt.bindString(25, column1);
        }
        String column2 = entity.getColumn2();
        if (column2 != null) {
            stmt.bindString(26, column2);
        }
        String customJson = entity.getCustomJson();
        if (customJson != null) {
            // customJson has ordinal 26 and is parameter 27, the last one.
            stmt.bindString(27, customJson);
        }
    }

    /**
     * Same bindings for the raw Android statement type; both overloads must change together or the
     * two write paths would store different rows for the same entity.
     */
    @Override
    protected final void bindValues(android.database.sqlite.SQLiteStatement stmt, DownTaskEntity entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String skuId = entity.getSkuId();
        if (skuId != null) {
            stmt.bindString(2, skuId);
        }
        String skuName = entity.getSkuName();
        if (skuName != null) {
            stmt.bindString(3, skuName);
        }
        String classID = entity.getClassID();
        if (classID != null) {
            stmt.bindString(4, classID);
        }
        String className = entity.getClassName();
        if (className != null) {
            stmt.bindString(5, className);
        }
        String classImg = entity.getClassImg();
        if (classImg != null) {
            stmt.bindString(6, classImg);
        }
        String roomId = entity.getRoomId();
        if (roomId != null) {
            stmt.bindString(7, roomId);
        }
        String videoId = entity.getVideoId();
        if (videoId != null) {
            stmt.bindString(8, videoId);
        }
        stmt.bindLong(9, entity.getChapterId());
        String chapterName = entity.getChapterName();
        if (chapterName != null) {
            stmt.bindString(10, chapterName);
        }
        stmt.bindLong(11, entity.getChapterOrder());
        stmt.bindLong(12, entity.getCourseId());
        String courseName = entity.getCourseName();
        if (courseName != null) {
            stmt.bindString(13, courseName);
        }
        stmt.bindLong(14, entity.getCourseOrder());
        stmt.bindLong(15, entity.getDownType());
        stmt.bindLong(16, entity.getStatus());
        String downUrl = entity.getDownUrl();
        if (downUrl != null) {
            stmt.bindString(17, downUrl);
        }
        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(18, fileName);
        }
        String filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.bindString(19, filePath);
        }
        stmt.bindLong(20, entity.getStart());
        stmt.bindLong(21, entity.getEnd());
        String video_videoLength = entity.getVideo_videoLength();
        if (video_videoLength != null) {
            stmt.bindString(22, video_videoLength);
        }
        String video_player_type = entity.getVideo_player_type();
        if (video_player_type != null) {
            stmt.bindString(23, video_player_type);
        }
        stmt.bindLong(24, entity.getClassArg1());
        String column1 = entity.getColumn1();
        if (column1 != null) {
            stmt.bindString(25, column1);
        }
        String column2 = entity.getColumn2();
        if (column2 != null) {
            stmt.bindString(26, column2);
        }
        String customJson = entity.getCustomJson();
        if (customJson != null) {
            stmt.bindString(27, customJson);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is column 0 of this DAO's slice of the cursor; a NULL _id gives a null key
        // rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public DownTaskEntity readEntity(Cursor cursor, int offset) {
        // Arguments follow the column order, so the entity's constructor parameters must be in
        // Properties order; offset lets the same code read these columns when they start later in
        // a wider row.
        DownTaskEntity entity = new DownTaskEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // skuId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // skuName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // classID
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // className
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // classImg
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // roomId
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // videoId
            cursor.getLong(offset + 8), // chapterId
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // chapterName
            cursor.getInt(offset + 10), // chapterOrder
            cursor.getLong(offset + 11), // courseId
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // courseName
            cursor.getInt(offset + 13), // courseOrder
            cursor.getInt(offset + 14), // downType
            cursor.getInt(offset + 15), // status
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // downUrl
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // fileName
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // filePath
            cursor.getLong(offset + 19), // start
            cursor.getLong(offset + 20), // end
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // video_videoLength
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // video_player_type
            cursor.getInt(offset + 23), // classArg1
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // column1
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // column2
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26) // customJson
        );
        // Every column from offset+0 to offset+26 has been consumed by the constructor, with
        // nothing set afterwards.
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DownTaskEntity entity, int offset) {
        // Refreshes an existing object in place, key included, so an instance already held in the
        // identity scope can be brought up to date without a new object.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSkuId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSkuName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setClassID(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setClassName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setClassImg(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setRoomId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setVideoId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        // Primitive columns are read without a null check because the table declares them NOT
        // NULL.
        entity.setChapterId(cursor.getLong(offset + 8));
        entity.setChapterName(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setChapterOrder(cursor.getInt(offset + 10));
        entity.setCourseId(cursor.getLong(offset + 11));
        entity.setCourseName(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setCourseOrder(cursor.getInt(offset + 13));
        entity.setDownType(cursor.getInt(offset + 14));
        entity.setStatus(cursor.getInt(offset + 15));
        entity.setDownUrl(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setFileName(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setFilePath(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setStart(cursor.getLong(offset + 19));
        entity.setEnd(cursor.getLong(offset + 20));
        entity.setVideo_videoLength(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setVideo_player_type(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setClassArg1(cursor.getInt(offset + 23));
        entity.setColumn1(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setColumn2(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setCustomJson(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
    }

    @Override
    protected final Long updateKeyAfterInsert(DownTaskEntity entity, long rowId) {
        // Copies the row id SQLite chose into the entity so the same object can later be updated
        // or deleted by key; the first insert into an empty table gives id 1.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DownTaskEntity entity) {
        // Null-safe: a null entity gives a null key instead of an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DownTaskEntity entity) {
        // False for an entity that has no id yet; unlike getKey, a null entity here throws a
        // NullPointerException.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
