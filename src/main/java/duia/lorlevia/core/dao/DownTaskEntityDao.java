/*
 * Maps DownTaskEntity objects to and from rows of the SQLite table DOWN_TASK_ENTITY, which has 26
 * columns. Properties gives each column an ordinal, and that ordinal fixes the column's place
 * everywhere else. createTable declares the columns in the same order. Both bindValues variants
 * write field k to statement parameter k+1. Both readEntity variants read field k from cursor
 * column offset+k. The key is the autoincrement _id column: it stays unbound while null, and
 * updateKeyAfterInsert copies the new row id back into the entity. A column added, removed or
 * moved must be changed in all of these places together, or values land in the wrong columns.
 */
package duia.lorlevia.core.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import duia.lorlevia.core.model.DownTaskEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "DOWN_TASK_ENTITY".
*/
public class DownTaskEntityDao extends AbstractDao<DownTaskEntity, Long> {

    /**
     * The SQL strings in createTable and dropTable spell out the table name themselves, so
     * changing this constant alone does not rename the table they create or drop.
     */
    public static final String TABLENAME = "DOWN_TASK_ENTITY";

    /**
     * Properties of entity DownTaskEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first Property argument is the column ordinal, used as the cursor offset in
         * readEntity and, plus one, as the bind index in bindValues. The true flag marks this as
         * the primary key, mapped to the column "_id".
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
         * Properties with primitive types (long or int) match the NOT NULL INTEGER columns in
         * createTable. bindValues binds them without a null check, and readEntity reads them
         * without isNull.
         */
        public final static Property ChapterId = new Property(8, long.class, "chapterId", false, "CHAPTER_ID");
        public final static Property ChapterName = new Property(9, String.class, "chapterName", false, "CHAPTER_NAME");
        public final static Property ChapterOrder = new Property(10, int.class, "chapterOrder", false, "CHAPTER_ORDER");
        public final static Property CourseId = new Property(11, long.class, "courseId", false, "COURSE_ID");
        public final static Property CourseName = new Property(12, String.class, "courseName", false, "COURSE_NAME");
        public final static Property CourseOrder = new Property(13, int.class, "courseOrder", false, "COURSE_ORDER");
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
    }


    /**
     * Builds the DAO from a DaoConfig only, with no session passed to AbstractDao.
     */
    public DownTaskEntityDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Same as the other constructor, but also passes a DaoSession through to AbstractDao.
     */
    public DownTaskEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement becomes CREATE TABLE IF NOT EXISTS, so calling it
        // on an existing table does nothing. With false, SQLite raises an error if the table is
        // already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must follow the Property ordinals. AUTOINCREMENT on the INTEGER
        // PRIMARY KEY makes SQLite assign a new, never-reused id whenever the inserted _id is
        // NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"DOWN_TASK_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SKU_ID\" TEXT," + // 1: skuId
                "\"SKU_NAME\" TEXT," + // 2: skuName
                "\"CLASS_ID\" TEXT," + // 3: classID
                "\"CLASS_NAME\" TEXT," + // 4: className
                "\"CLASS_IMG\" TEXT," + // 5: classImg
                "\"ROOM_ID\" TEXT," + // 6: roomId
                "\"VIDEO_ID\" TEXT," + // 7: videoId
                "\"CHAPTER_ID\" INTEGER NOT NULL ," + // 8: chapterId
                "\"CHAPTER_NAME\" TEXT," + // 9: chapterName
                "\"CHAPTER_ORDER\" INTEGER NOT NULL ," + // 10: chapterOrder
                "\"COURSE_ID\" INTEGER NOT NULL ," + // 11: courseId
                "\"COURSE_NAME\" TEXT," + // 12: courseName
                "\"COURSE_ORDER\" INTEGER NOT NULL ," + // 13: courseOrder
                "\"DOWN_TYPE\" INTEGER NOT NULL ," + // 14: downType
                "\"STATUS\" INTEGER NOT NULL ," + // 15: status
                "\"DOWN_URL\" TEXT," + // 16: downUrl
                "\"FILE_NAME\" TEXT," + // 17: fileName
                "\"FILE_PATH\" TEXT," + // 18: filePath
                "\"START\" INTEGER NOT NULL ," + // 19: start
                "\"END\" INTEGER NOT NULL ," + // 20: end
                "\"VIDEO_VIDEO_LENGTH\" TEXT," + // 21: video_videoLength
                "\"VIDEO_PLAYER_TYPE\" TEXT," + // 22: video_player_type
                "\"CLASS_ARG1\" INTEGER NOT NULL ," + // 23: classArg1
                "\"COLUMN1\" TEXT," + // 24: column1
                "\"COLUMN2\" TEXT);"); // 25: column2
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes SQLite raise an error.
        // With true, the call is a no-op in that case.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DOWN_TASK_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DownTaskEntity entity) {
        // Clearing first resets every parameter to NULL. Null fields are skipped rather than
        // bound, so without this a statement reused for several entities would keep the previous
        // entity's value in those columns.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 NULL, so on insert SQLite generates the key. A non-null id
        // is written as is and must not clash with an existing row.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Each String field is bound only when non-null. A null field stays NULL from
        // clearBindings, matching the nullable TEXT column.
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
        // Bind index is ordinal plus one, because statement parameters start at 1. For example,
        // chapterId has ordinal 8 and goes to index 9. Primitive getters cannot return null, so
        // they are bound directly.
        stmt.bindLong(9, entity.getChapterId());
 
        String chapterName = entity.getChapterName();
        if (chapterName != null) {
            stmt.bindString(10, chapterName);
        }
        // The int value is widened to long for bindLong. SQLite stores it in the INTEGER column
        // without loss.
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
        // start and end are longs bound to the NOT NULL columns START and END at indexes 20 and
        // 21.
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
        // classArg1, ordinal 23, is the last primitive column and is bound at index 24.
        stmt.bindLong(24, entity.getClassArg1());
 
        String column1 = entity.getColumn1();
        if (column1 != null) {
            stmt.bindString(25, column1);
        }
 
        String column2 = entity.getColumn2();
        if (column2 != null) {
            // column2 has ordinal 25, so it is bound at index 26, the last of the 26 parameters
            // the insert and update statements expect.
            stmt.bindString(26, column2);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DownTaskEntity entity) {
        // Same binding as the DatabaseStatement variant, but written against Android's
        // SQLiteStatement. The indexes and null checks in the two methods must stay identical, or
        // rows would differ depending on which statement type is used.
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
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor position of this entity's first column, so the key is read at
        // offset + 0. A NULL _id returns null instead of 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DownTaskEntity readEntity(Cursor cursor, int offset) {
        // Builds a new entity by passing all 26 values positionally in column order. Nullable
        // columns go through isNull so NULL becomes null. The NOT NULL primitive columns are read
        // straight with getLong or getInt.
        DownTaskEntity entity = new DownTaskEntity(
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
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25) // column2
        );
        // The result is a fresh instance filled entirely from the current cursor row.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DownTaskEntity entity, int offset) {
        // Overwrites every field of an existing instance, including its id, from the current row.
        // It uses the same offsets as the constructing readEntity, so the two must change
        // together.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSkuId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSkuName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setClassID(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setClassName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setClassImg(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setRoomId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setVideoId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        // chapterId sits at offset + 8, matching its ordinal. It has no isNull check because its
        // column is NOT NULL.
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
        // start and end are read as longs from offsets 19 and 20, in the same order they were
        // bound.
        entity.setStart(cursor.getLong(offset + 19));
        entity.setEnd(cursor.getLong(offset + 20));
        entity.setVideo_videoLength(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setVideo_player_type(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setClassArg1(cursor.getInt(offset + 23));
        entity.setColumn1(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setColumn2(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(DownTaskEntity entity, long rowId) {
        // rowId is the id SQLite assigned to the inserted row. Copying it into the entity lets
        // later updates and deletes find that row. For example, inserting an entity with a null id
        // that gets row 42 leaves getId() returning 42, and 42 is returned as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DownTaskEntity entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(DownTaskEntity entity) {
        // Reports whether the entity already carries an id, for example after
        // updateKeyAfterInsert. Unlike getKey, there is no null guard here, so a null entity
        // throws NullPointerException.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that rows of this entity may be updated in place
        // through their _id key.
        return true;
    }
    
}
